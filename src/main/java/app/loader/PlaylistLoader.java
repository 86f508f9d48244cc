/*
 * Background loader whose result is whatever PlaylistStore.getAllPlaylists returns, handed back as
 * the loader's Object.
 */
package app.loader;

import android.content.Context;

import app.provider.PlaylistStore;
import app.util.DataLoader;

public class PlaylistLoader extends DataLoader {

    public PlaylistLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        return PlaylistStore.getAllPlaylists();
    }
}
