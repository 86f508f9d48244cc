/*
 * Lists one folder's visible subfolders and audio files, asks SongUtils for the songs under each
 * entry's path, and returns a DownloadBatch for each entry that has songs. The result is sorted
 * with FileNameComparator. The inner AudioFileFilter decides which entries are considered before
 * any song query runs.
 */
package app.loader;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import androidx.core.content.ContextCompat;

import app.model.DownloadBatch;
import app.music.StringCrypt;
import app.util.DataLoader;
import app.util.EncodedStrings;
import app.util.SongUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderLoader extends DataLoader {
    public static final String DIRECTORY_TAG = StringCrypt.decrypt("");
    /**
     * The folder whose direct children are listed; if it is null, the result is an empty list.
     */
    public File folder;

    public FolderLoader(Context context, File folder) {
        super(context);
        this.folder = folder;
    }

    @Override
    public Object loadInBackground() {
        // Starts as an empty list, so a missing permission or a null folder returns it empty.
        ArrayList batches = new ArrayList();
        try {
            if (ContextCompat.checkSelfPermission(getContext(), StringCrypt.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
                AudioFileFilter audioFileFilter = new AudioFileFilter(EncodedStrings.AUDIO_EXTENSIONS);
                if (folder != null) {
                    File[] children = folder.listFiles(audioFileFilter);
                    // listFiles returns null when the folder cannot be listed; the result is then
                    // null rather than empty.
                    if (children != null) {
                        for (File child : children) {
                            List<SongInfo> songs = SongUtils.querySongsInFolder(MusicApp.context, child.getAbsolutePath());
                            // Entries with no songs are dropped; count mirrors songs.size().
                            if (songs != null && songs.size() > 0) {
                                StringCrypt.decrypt("");
                                child.getAbsolutePath();
                                StringCrypt.decrypt("");
                                songs.size();
                                DownloadBatch downloadBatch = new DownloadBatch();
                                downloadBatch.file = child;
                                downloadBatch.count = songs.size();
                                downloadBatch.songs = songs;
                                batches.add(downloadBatch);
                            }
                        }
                        // Sorting happens only after the loop, so if a Throwable interrupts the
                        // loop, the catch below returns the batches gathered so far, unsorted.
                        Collections.sort(batches, new FileNameComparator(this));
                    } else {
                        batches = null;
                    }
                    return batches;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return batches;
    }

    // Accepts readable, visible directories and files ending with one of the given extensions
    public class AudioFileFilter implements FilenameFilter {
        public String[] extensions;

        public AudioFileFilter(String[] extensions) {
            this.extensions = extensions;
        }

        @Override
        public boolean accept(File dir, String name) {
            try {
                File file = new File(dir, name);
                // Besides hidden and unreadable entries, this rejects names equal to one
                // StringCrypt string or starting with another.
                if (!file.isHidden() && file.canRead() && !file.getName().equals(StringCrypt.decrypt("")) && !file.getName().startsWith(StringCrypt.decrypt(""))) {
                    if (file.isDirectory()) {
                        return true;
                    }
                    if (file.isFile() && file.exists()) {
                        for (String extension : this.extensions) {
                            // The match runs on the full path and is case-sensitive, so an
                            // upper-case extension matches only if the list holds that upper-case
                            // form.
                            if (file.getAbsolutePath().endsWith(extension)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // An error while checking an entry rejects that entry instead of ending the
                // listing.
                t.printStackTrace();
            }
            return false;
        }
    }
}
