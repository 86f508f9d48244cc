package app.player.detail;

import android.view.View;

import app.ads.callback.SleepTimerDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final PlayerFragment holder;

    public SettingsClickListener(PlayerFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SleepTimerDialog.showSleepTimerDialog(holder.c_3);
    }
}
