package app.player.detail;

import android.view.View;

import app.ads.callback.SpeedDialog;

public final class DialogClickListener implements View.OnClickListener{
    public final PlayerFragment holder;

    public DialogClickListener(PlayerFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SpeedDialog.show(holder.c_3);
    }
}
