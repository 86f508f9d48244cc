package app.util;

import java.util.ArrayList;

public class SongExportRunnable implements Runnable {
    public final ArrayList songs;

    public SongExportRunnable(ArrayList songs) {
        this.songs = songs;
    }

    @Override
    public void run() {
        SongBackupManager.exportSongs(songs);
    }
}
