/*
 * Handles the text entered in a rename dialog for a song file. The file is renamed within its own
 * directory, keeping the given extension. A companion file derived from the old name is renamed to
 * match, and the song's row in the song content provider is then updated with the new name and
 * path. Toasts report a name conflict, success or failure.
 */
package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.provider.SongParams;

import java.io.File;

public class RenameCallback implements MaterialDialog.InputCallback {
    /**
     * All four values are fixed by the constructor. extension is appended directly after the new
     * name, so any dot has to be part of it.
     */
    public final File sourceFile;

    public final String extension;

    public final String originalName;

    public final SongInfo songInfo;

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        String newName = input.toString().trim();
        // The input is trimmed first, so blank or whitespace-only text changes nothing.
        if (TextUtils.isEmpty(newName))
            return;
        File newFile = new File(sourceFile.getParent() + File.separator + newName + extension);
        // An existing target only shows a toast, so a rename never overwrites another file.
        if (newFile.exists()) {
            SongUtils.showToastRes(R.string.ex);
            return;
        }
        if (sourceFile.renameTo(newFile)) {
            SongUtils.showToastRes(R.string.nc);
            try {
                // A failed companion-file rename has no effect on the song rename or the provider
                // update; errors are only printed.
                File lyricFile = new File(sourceFile.getParent() + File.separator + originalName + StringCrypt.decrypt(""));
                if (lyricFile.exists())
                    if (lyricFile.renameTo(new File(sourceFile.getParent() + File.separator + newName + StringCrypt.decrypt("")))) {
                        StringCrypt.decrypt("");
                        StringCrypt.decrypt("");
                    }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            String songName = newName;
            // The name is cut at the last marker only when the marker is past position 0, so a
            // name starting with the marker is kept whole.
            int markerIndex = songName.lastIndexOf(StringCrypt.decrypt(""));
            if (markerIndex > 0)
                songName = songName.substring(0, markerIndex);
            String filePath = newFile.getPath();
            String songId = songInfo.songId;
            try {
                // The two columns are matched to the row through the selection string, with the
                // song id as its single argument.
                ContentValues contentValues = new ContentValues(2);
                contentValues.put(StringCrypt.decrypt(""), songName);
                contentValues.put(StringCrypt.decrypt(""), filePath);
                ContentResolver resolver = MusicApp.context.getContentResolver();
                Uri uri = SongParams.CONTENT_URI;
                String selection = StringCrypt.decrypt("");
                String[] selectArgs = { songId };
                resolver.update(uri, contentValues, selection, selectArgs);
            } catch (Throwable throwable) {
                // A failed provider update is swallowed after the file itself has already been
                // renamed.
                throwable.getMessage();
            }
        } else {
            SongUtils.showToastRes(R.string.nb);
        }
    }

    public RenameCallback(File sourceFile, String extension, String originalName, SongInfo songInfo) {
        this.sourceFile = sourceFile;
        this.extension = extension;
        this.originalName = originalName;
        this.songInfo = songInfo;
    }
}
