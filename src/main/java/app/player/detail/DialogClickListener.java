/*
 * Click handler that shows the playback speed dialog through SpeedDialog, using the player
 * fragment's activity.
 */
package app.player.detail;

import android.view.View;

import app.ads.callback.SpeedDialog;

public final class DialogClickListener implements View.OnClickListener{
    public final PlayerFragment playerFragment;

    public DialogClickListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onClick(View v) {
        SpeedDialog.show(playerFragment.supportActivity);
    }
}
