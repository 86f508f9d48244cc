/*
 * Background task that reads songs from the song store and from the device, and sets up a default
 * music folder once when the device has no songs, guarded by a boolean preference. It finishes by
 * calling LocalMusicFragment.sortSongs with forceReload false, so the list is rebuilt from the
 * fields it has just filled.
 */
package app.ui.songlist;

import android.os.Build;
import android.os.Environment;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;
import app.provider.SongStore;
import app.util.BackupFileScanner;
import app.util.PrefsHolder;

import java.io.File;

public class CreateMusicDirTask implements Runnable {
    public final LocalMusicFragment fragment;

    public CreateMusicDirTask(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dbSongs = SongStore.getAllSongs();
        fragment.fileSongs = e.b0.MusicLibraryHelper.getDeviceSongs(MusicApp.context);
        if (fragment.fileSongs == null || fragment.fileSongs.size() == 0) {
            // No local songs: set up a default music folder once
            PrefsHolder.Prefs prefs = PrefsHolder.getInstance(MusicApp.context);
            String doneKey = StringCrypt.decrypt("");
            if (!prefs.prefs.getBoolean(doneKey, false)) {
                try {

                    // The flag is written before the folder work, so it is set even when that work
                    // throws and the error is only printed below.
                    PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String path = Environment.getExternalStorageDirectory() + File.separator + "Music";
                        LocalMusicFragment.setMusicDir(fragment, path);
                    } else {
                        final String path = Environment.getExternalStorageDirectory() + File.separator + "Music Downloader";
                        // The scan callback receives this task, and the default path below is
                        // applied only if fragment.dirChosen is still false after this call.
                        BackupFileScanner.scanAndImport(new ImportScanCallback(this));
                        if (!fragment.dirChosen) {
                            LocalMusicFragment.setMusicDir(fragment, path);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        LocalMusicFragment.sortSongs(fragment, false);
    }
}
