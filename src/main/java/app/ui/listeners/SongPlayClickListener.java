package app.ui.listeners;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import media.player.PlayerManager;

public final class SongPlayClickListener implements View.OnClickListener {
    public final SongInfo song;

    public SongPlayClickListener(SongInfo song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongInfo song = this.song;
        PlayerManager.getInstance().playSong(song);
    }
}
