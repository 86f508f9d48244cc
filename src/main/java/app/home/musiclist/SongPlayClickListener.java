package app.home.musiclist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

/**
 * Starts playback of the fragment's whole item list at the clicked song.
 */
public class SongPlayClickListener implements View.OnClickListener {
    public final SongListFragment adapter;
    public final SongInfo info;

    public SongPlayClickListener(
            SongListFragment adapter,
            SongInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        g.y.b.h.a_2 controller = g.y.b.e_2.d();
        ArrayList<SongInfo> mItems = adapter.items;
        // indexOf relies on SongInfo.equals. If the song is absent, the start index is -1.
        controller.e(mItems, mItems.indexOf(info));
    }
}
