/*
 * Passes playlistId to MusicLibraryHelper.getPlaylistSongs and returns its result; callers set the
 * public field before the load runs.
 */
package app.loader;

import android.content.Context;

import app.util.DataLoader;

import e.b0.MusicLibraryHelper;

public class SearchSongLoader extends DataLoader {

    public String playlistId;

    public SearchSongLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        return MusicLibraryHelper.getPlaylistSongs(playlistId);
    }
}
