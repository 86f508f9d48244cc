/*
 * Opens the default song menu for one SongInfo, anchored to the clicked view, by passing the work
 * to SongUtils.showDefaultSongMenu.
 */
package app.ui.songlist;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class SongMoreClickListener implements View.OnClickListener {

    public final g.m0.a.a.CommonAdapter adapter;
    public final SongInfo song;

    public SongMoreClickListener(g.m0.a.a.CommonAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a MainActivity, or this cast throws ClassCastException on
        // every click.
        SongUtils.showDefaultSongMenu((MainActivity) adapter.context, v, song);
    }
}
