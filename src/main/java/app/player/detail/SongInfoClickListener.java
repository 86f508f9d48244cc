package app.player.detail;

import android.view.View;

import app.ads.callback.SongListSheet;

public final class SongInfoClickListener implements View.OnClickListener {
    public final PlayerFragment holder;

    public SongInfoClickListener(PlayerFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PlayerFragment holder = this.holder;
        try {
            if (holder.currentSong != null) {
                new SongListSheet(holder.c_3, holder.currentSong).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
