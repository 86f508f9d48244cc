/*
 * Opens a song's context menu with options chosen by the fragment's list type. Type 3 passes
 * false, false and an empty id. Types 4 and 6 pass true, true and the playlist id. Every other
 * type passes true, false and an empty id.
 */
package app.ui.songlist;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class SongMenuClickListener implements View.OnClickListener {

    public final SongListFragment.SongAdapter adapter;

    public final SongInfo song;

    public SongMenuClickListener(SongListFragment.SongAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        final SongListFragment fragment = adapter.fragment;
        if (fragment.type == 3) {
            // adapter.context is cast to MainActivity, so the adapter must have been created with
            // that activity.
            SongUtils.showSongMenu((MainActivity) adapter.context, view, song,
                    false, false, "");
        } else if (fragment.type == 4 || fragment.type == 6) {
            SongUtils.showSongMenu((MainActivity) adapter.context, view, song,
                    true, true, fragment.playlistId);
        } else {
            SongUtils.showSongMenu((MainActivity) adapter.context, view,
                    song, true, false, "");
        }
    }
}
