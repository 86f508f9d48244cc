/*
 * Opens a playlist's song list on click. It builds a SongListFragment with the playlist's type, id
 * and title as arguments and starts it from the top fragment of the adapter's context. That
 * context must be a MainActivity whose top fragment is an n.c.a.SupportFragment, or the casts
 * throw.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.MainActivity;

import app.model.SongQueue;
import app.ui.songlist.SongListFragment;

public class PlaylistOpenClickListener implements View.OnClickListener {
    public final SongQueue playlist;
    public final PlaylistListAdapter adapter;

    public PlaylistOpenClickListener(PlaylistListAdapter adapter, SongQueue playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        // Opening type 5 clears its shuffled flag, which hides its indicator on the next bind.
        if (playlist.type == 5) {
            playlist.shuffled = false;
            // A full refresh is used because the playlist's row index is not known here.
            adapter.notifyDataSetChanged();
        }
        n.c.a.ExtraTransaction router = ((n.c.a.SupportFragment) ((MainActivity) adapter.context).getTopFragment()).extraTransaction();
        SongListFragment fragment = new SongListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", playlist.type);
        bundle.putString("playlistid", playlist.playlistId);
        bundle.putString("name", playlist.title);
        fragment.setArguments(bundle);
        router.start(fragment, 2);
    }
}
