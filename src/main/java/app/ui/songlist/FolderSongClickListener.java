/*
 * Click handler for one row of a folder's song list. On a click it asks the StarrySky player to
 * play the adapter's current song list, starting at the clicked song, so the queue is the whole
 * list as it stands at click time.
 */
package app.ui.songlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import java.util.List;

public class FolderSongClickListener implements View.OnClickListener {

    public final g.m0.a.a.CommonAdapter adapter;
    public final SongInfo song;

    public FolderSongClickListener(g.m0.a.a.CommonAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        g.y.b.h.PlayerControl controller = g.y.b.StarrySky.with();
        List<SongInfo> songs = adapter.datas;
        // indexOf matches by equals. A song not in the list gives -1, which is passed on unchanged
        // as the start index.
        controller.playMusic(songs, songs.indexOf(song));
    }

}
