/*
 * Click handler that starts playback of the SongInfo captured at construction through
 * StarrySky.with().playMusicByInfo.
 */
package app.ui.listeners;

import android.view.View;

import com.lzx.starrysky.SongInfo;

public final class SongPlayClickListener implements View.OnClickListener {
    public final SongInfo song;

    public SongPlayClickListener(SongInfo song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        g.y.b.StarrySky.with().playMusicByInfo(this.song);
    }
}
