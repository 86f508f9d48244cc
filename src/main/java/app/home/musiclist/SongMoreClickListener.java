/*
 * Opens the shared song menu for one song row, passing the host activity, the tapped view and the
 * song to SongUtils.showDefaultSongMenu.
 */
package app.home.musiclist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class SongMoreClickListener implements View.OnClickListener {
    public final SongListFragment fragment;
    public final SongInfo song;

    public SongMoreClickListener(SongListFragment fragment, SongInfo song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        // The fragment's supportActivity is read at tap time.
        n.c.a.SupportActivity activity = fragment.supportActivity;
        SongUtils.showDefaultSongMenu(activity,view,song);
    }
}
