/*
 * Returns whatever MusicLibraryHelper.getRecentlyPlayed yields, unchanged, as the load result;
 * nothing is queried here.
 */
package app.loader;

import android.content.Context;

import app.util.DataLoader;

import e.b0.MusicLibraryHelper;

public class RandomSongLoader extends DataLoader {
    public RandomSongLoader(Context context, int type) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        return MusicLibraryHelper.getRecentlyPlayed();
    }
}
