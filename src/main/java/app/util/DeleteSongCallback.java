/*
 * Acts as the confirm-button handler of a delete dialog: it closes the dialog and, for a non-empty
 * path, removes a song file and its records on a background task. A companion file is deleted
 * first; its path is built from the same path by two string replacements plus a suffix, and errors
 * there are only printed. When the song file itself is deleted, its library records go, and on
 * Android Q and later so does its media store row. A media scan on the UI thread then ends with a
 * toast and three EventBus events that tell listeners to refresh.
 */
package app.util;

import org.greenrobot.eventbus.EventBus;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.io.File;

import app.music.StringCrypt;
import app.event.LibraryChangedEvent;
import app.event.PlaylistChangedEvent;
import app.event.SongRemovedEvent;

public class DeleteSongCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Absolute path of the audio file to delete; an empty or null value makes onClick stop right
     * after dismissing.
     */
    public final String filePath;
    /**
     * Id handed to the library helper so the song's stored records can be removed.
     */
    public final String songId;

    public DeleteSongCallback(String filePath, String songId) {
        this.filePath = filePath;
        this.songId = songId;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Dismissed first, so the dialog closes even when the path is empty and nothing else runs.
        dialog.dismiss();
        if (TextUtils.isEmpty(this.filePath)) {
            return;
        }
        // File work runs off the main thread through the scheduler; only the media scan is posted
        // back to the UI thread.
        g.e0.a.TaskScheduler.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // Any failure here, including a missing companion file, is caught so the song
                    // file is still handled below.
                    File file = new File(DeleteSongCallback.this.filePath.replace(StringCrypt.decrypt(""), "").replace(StringCrypt.decrypt(""), "") + StringCrypt.decrypt(""));
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                final File songFile = new File(DeleteSongCallback.this.filePath);
                // A song file that is already gone only posts SongRemovedEvent, with no toast, no
                // record cleanup and no scan.
                if (songFile.exists()) {
                    if (songFile.delete()) {
                        // Records are removed only after delete() returns true, so a failed delete
                        // leaves the library as it was and shows the error toast instead.
                        e.b0.MusicLibraryHelper.deleteSongRecords(MusicApp.context, DeleteSongCallback.this.songId);
                        // Content resolver deletion runs only on API 29 and up; older versions
                        // rely on the scan below alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                // Also drop the entry from the media store
                                MusicApp.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, StringCrypt.decrypt(""), new String[]{DeleteSongCallback.this.filePath});
                                StringCrypt.decrypt("");
                                StringCrypt.decrypt("");
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                        g.e0.a.TaskScheduler.runOnUIThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                // The completion callback, not this call, shows the success toast
                                // and posts the events, so listeners refresh only after the scan
                                // of the deleted path has finished.
                                MediaScannerConnection.scanFile(MusicApp.context, new String[]{songFile.getAbsolutePath()}, new String[]{StringCrypt.decrypt("")}, new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
                                    public void onScanCompleted(String path, Uri uri) {
                                        SongUtils.showToast(MusicApp.context.getString(R.string.o3));
                                        EventBus.getDefault().post(new SongRemovedEvent());
                                        EventBus.getDefault().post(new PlaylistChangedEvent());
                                        EventBus.getDefault().post(new LibraryChangedEvent());
                                    }
                                });
                            }
                        });
                        // Returning here means the failure toast below is reached only when
                        // delete() returns false.
                        return;
                    }
                    SongUtils.showToast(MusicApp.context.getString(R.string.et));
                    return;
                }
                EventBus.getDefault().post(new SongRemovedEvent());
            }
        });
    }
}
