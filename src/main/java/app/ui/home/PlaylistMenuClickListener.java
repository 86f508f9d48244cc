/*
 * Opens the playlist's popup menu from the clicked view through SongUtils.showPlaylistMenu. It
 * passes the adapter's context as the activity, along with whether the playlist has type 4. The
 * context must be an Activity, or the cast throws.
 */
package app.ui.home;

import android.app.Activity;
import android.view.View;

import app.model.SongQueue;
import app.util.SongUtils;

public class PlaylistMenuClickListener implements View.OnClickListener {
    public final SongQueue playlist;
    public final PlaylistListAdapter adapter;

    public PlaylistMenuClickListener(PlaylistListAdapter adapter, SongQueue playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        Activity activity;
        boolean isUserPlaylist;
        // Only type 4 opens the menu in its user-playlist form. The activity comes from the
        // adapter's context either way.
        if (playlist.type == 4) {
            isUserPlaylist = true;
            activity = (Activity) adapter.context;
        } else {
            isUserPlaylist = false;
            activity = (Activity) adapter.context;
        }
        SongUtils.showPlaylistMenu(activity, v, playlist, isUserPlaylist);
    }
}
