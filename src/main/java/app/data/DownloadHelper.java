/*
 * Starts one FileDownloader task per song and mirrors each of its state changes into a
 * content-provider row. startDownload builds the target path and a DownloadItem, saves a first
 * row, then starts the task; RecordListener updates that same DownloadItem on each callback and
 * saves again. Each save fills its values through SongStore under a class lock and hands the write
 * to a single background thread, which updates the row or inserts it when none has the id yet.
 * Completion and failure are also posted on EventBus.
 */
package app.data;

import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzx.starrysky.SongInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.event.DownloadNumEvent;
import app.event.PlayErrorEvent;
import app.model.DownloadItem;
import app.provider.MediaParams;
import app.provider.SongStore;
import app.util.MusicSettings;

/**
 * Downloads songs with FileDownloader into the download folder and keeps each download's row in the app's
 * download table ({@link MediaParams}, row id = download id), as the download page reads it: bytes done in
 * {@code startedAt}, total bytes in {@code updatedAt}, speed (KB/s) in {@code progress}.
 */
public class DownloadHelper {
    /**
     * One thread runs the writes one at a time in the order they were saved, so an earlier
     * progress row cannot land after a later one.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    /** Starts downloading the song's download url; returns the download id, or -1 when it could not start. */
    public static int startDownload(SongInfo song) {
        // A null song or an empty url gives -1 without touching the folder or the table.
        if (song == null || TextUtils.isEmpty(song.downloadUrl)) {
            return -1;
        }
        try {
            File dir = new File(MusicSettings.getStorageDir());
            if (!dir.exists() && !dir.mkdirs()) {
                return -1;
            }
            // Without a name the url's hashCode is used, so a url hashing to -42 becomes
            // "-42.mp3"; characters not allowed in file names turn into underscores, so "AC/DC:
            // Live" becomes "AC_DC_ Live.mp3".
            String name = TextUtils.isEmpty(song.songName) ? String.valueOf(song.downloadUrl.hashCode()) : song.songName;
            String path = new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3").getAbsolutePath();
            DownloadItem item = new DownloadItem(song, path, false, 0);
            BaseDownloadTask task = FileDownloader.getImpl().create(song.downloadUrl).setPath(path).setListener(new RecordListener(item));
            // The first row is saved before start, so the row exists before any listener callback
            // arrives.
            save(task, item);
            task.start();
            // The task id is also the row's _ID, which is how later saves find the row.
            return task.getId();
        } catch (Throwable t) {
            t.printStackTrace();
            return -1;
        }
    }

    /**
     * Same as startDownload with the id dropped, as are downloadSong and addSong below.
     */
    public static void download(SongInfo song) {
        startDownload(song);
    }

    public static void downloadSong(SongInfo song) {
        startDownload(song);
    }

    public static void addSong(SongInfo song) {
        startDownload(song);
    }

    /** Writes the item's row as it is now, in order, off the main thread. */
    private static void save(BaseDownloadTask task, DownloadItem item) {
        // Status and retry count are read from the task on every save, so each row carries the
        // task's state at that moment.
        item.state = task.getStatus();
        item.retryCount = task.getRetryingTimes();
        final ContentValues values;
        // saveSong and the copy of SongStore.VALUES run under one lock on SongStore.class, so the
        // copy for this write is taken before another save under that lock can run.
        synchronized (SongStore.class) {
            SongStore.saveSong(item);
            values = new ContentValues(SongStore.VALUES);
        }
        final String id = String.valueOf(task.getId());
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Updates by _ID first; when no row matched, the id is added and the row
                    // inserted, so the first save creates the row and later saves change it.
                    if (MusicApp.context.getContentResolver().update(MediaParams.CONTENT_URI, values,
                            BaseColumns._ID + "=?", new String[]{id}) == 0) {
                        values.put(BaseColumns._ID, id);
                        MusicApp.context.getContentResolver().insert(MediaParams.CONTENT_URI, values);
                    }
                } catch (RuntimeException e) {
                    // A failed write is only printed; the next save rewrites the whole row.
                    e.printStackTrace();
                }
            }
        });
    }

    private static class RecordListener extends FileDownloadListener {
        private final DownloadItem item;

        RecordListener(DownloadItem item) {
            this.item = item;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            save(task, item);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            item.startedAt = soFarBytes;
            item.updatedAt = totalBytes;
            item.progress = task.getSpeed();
            save(task, item);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // On completion both byte fields take the file's size on disk, so done equals total;
            // speed is zeroed and cached is set to 1.
            item.startedAt = item.updatedAt = new File(task.getTargetFilePath()).length();
            item.progress = 0;
            item.cached = 1;
            save(task, item);
            // Scanning the finished file lets the system media store pick it up.
            MediaScannerConnection.scanFile(MusicApp.context, new String[]{task.getTargetFilePath()}, null, null);
            EventBus.getDefault().post(new DownloadNumEvent());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Speed is cleared so a paused row does not keep showing the last speed.
            item.progress = 0;
            save(task, item);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            e.printStackTrace();
            item.progress = 0;
            save(task, item);
            // PlayErrorEvent is posted for download failures as well.
            EventBus.getDefault().post(new PlayErrorEvent());
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // the same file is already being downloaded: that task keeps the record
        }
    }
}
