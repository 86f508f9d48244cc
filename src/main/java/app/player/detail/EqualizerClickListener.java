/*
 * Click handler that launches the equalizer screen from the player fragment's activity; the
 * fragment is kept only to reach that activity.
 */
package app.player.detail;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.EqualizerActivity;

public final class EqualizerClickListener implements View.OnClickListener {
    public final PlayerFragment playerFragment;

    public EqualizerClickListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onClick(View v) {
        EqualizerActivity.launch(playerFragment.supportActivity);
    }
}
