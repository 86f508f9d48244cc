/*
 * Click handler that opens the sleep timer dialog for the player fragment's activity; the fragment
 * is kept only to reach that activity.
 */
package app.player.detail;

import android.view.View;

import app.ads.callback.SleepTimerDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final PlayerFragment playerFragment;

    public SettingsClickListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onClick(View v) {
        SleepTimerDialog.showSleepTimerDialog(playerFragment.supportActivity);
    }
}
