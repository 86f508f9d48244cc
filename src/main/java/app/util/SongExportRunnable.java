/*
 * Runnable that calls SongBackupManager.exportSongs on the list it was given, so an export can run
 * on another thread.
 */
package app.util;

import java.util.ArrayList;

public class SongExportRunnable implements Runnable {
    public final ArrayList playlists;

    public SongExportRunnable(ArrayList playlists) {
        this.playlists = playlists;
    }

    @Override
    public void run() {
        SongBackupManager.exportSongs(playlists);
    }
}
