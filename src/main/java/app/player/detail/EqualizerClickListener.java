package app.player.detail;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.EqualizerActivity;

public final class EqualizerClickListener implements View.OnClickListener {
    public final PlayerFragment holder;

    public EqualizerClickListener(PlayerFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        EqualizerActivity.launch(holder.c_3);
    }
}
