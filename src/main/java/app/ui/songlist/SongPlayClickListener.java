/*
 * Handles a tap on a song row: a video song opens CoolMusicYTActivity, and any other song starts
 * playback of the adapter's whole list at that song's position.
 */
package app.ui.songlist;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.lzx.starrysky.SongInfo;

public class SongPlayClickListener implements View.OnClickListener {

    public final SongListFragment.SongAdapter adapter;

    public final SongInfo song;

    public SongPlayClickListener(SongListFragment.SongAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        if (song.isVideo) {
            CoolMusicYTActivity.launch(adapter.fragment.supportActivity, song);
        } else {
            // indexOf returns the first matching entry, so if a song appears twice, playback
            // starts at the first copy.
            g.y.b.StarrySky.with().playMusic(adapter.datas, adapter.datas.indexOf(song));
        }
    }
}
