package app.home.musiclist;

import android.content.Context;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

/**
 * Shows the default song menu for one row, anchored to the clicked more-actions view.
 */
public class SongMoreClickListener implements View.OnClickListener {
    public final SongListFragment adapter;
    public final SongInfo info;

    public SongMoreClickListener(SongListFragment adapter, SongInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        n.c.a.e_2 activity = adapter.c_3;
        Context context = MusicApp.context;
        SongUtils.showDefaultSongMenu(activity,view,info);
    }
}
