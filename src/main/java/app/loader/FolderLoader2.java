package app.loader;

import android.content.Context;

import app.provider.PlaylistStore;
import app.util.DataLoader;

public class FolderLoader2 extends DataLoader {

    public FolderLoader2(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        Object Info = null;
        Info = PlaylistStore.getAllPlaylists();

        return Info;
    }
}
