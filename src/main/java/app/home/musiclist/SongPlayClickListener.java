/*
 * Starts playback of every song loaded in the SongListFragment, beginning at the tapped song's
 * position in that list.
 */
package app.home.musiclist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongListFragment fragment;
    public final SongInfo song;

    public SongPlayClickListener(
            SongListFragment fragment,
            SongInfo song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        g.y.b.h.PlayerControl controller = g.y.b.StarrySky.with();
        ArrayList<SongInfo> items = fragment.items;
        // indexOf matches by equals; if the song is absent from items, playMusic receives -1.
        controller.playMusic(items, items.indexOf(song));
    }
}
