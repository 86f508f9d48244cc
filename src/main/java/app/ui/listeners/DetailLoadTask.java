/*
 * Loads one download record for the detail screen and hands it to the UI. run reads the static
 * CoolMusicDetailActivity.downloadId and queries the MediaParams provider for the matching row. It
 * copies that row's columns into a new DownloadItem and stores it in the activity's downloadItem
 * field. It then posts DetailProgressUpdater through TaskScheduler.runOnUIThread, and that updater
 * reads the same field. The field is written before the post, so the updater sees this run's
 * result.
 */
package app.ui.listeners;

import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;

import app.model.DownloadItem;
import app.music.StringCrypt;
import app.provider.MediaParams;

import g.e0.a.TaskScheduler;

public class DetailLoadTask implements Runnable {
    public final CoolMusicDetailActivity activity;

    public DetailLoadTask(CoolMusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int downloadId = CoolMusicDetailActivity.downloadId;
        Cursor cursor = null;
        DownloadItem item = null;

        try {
            // The selection is the decrypted text with the id appended as decimal digits, for
            // example 42, and the sort order argument is decrypted the same way.
            cursor = MusicApp.context.getContentResolver().query(
                    MediaParams.CONTENT_URI, null, StringCrypt.decrypt("") + downloadId, null, StringCrypt.decrypt("")
            );

            // A null or empty result leaves item null, which the updater treats as nothing to
            // show, and only the first row is read even if several match.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                item = new DownloadItem();
                // A missing column makes getColumnIndexOrThrow throw, which lands in the catch
                // below, so any such failure ends with no item at all.
                item.startedAt = cursor.getLong(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.state = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.progress = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.lyricUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.songName = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.coverUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.cached = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.artist = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.songId = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.album = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
            }
        } catch (Throwable t) {
            t.getMessage();
            // a partly read row is discarded
            item = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Stored even when null, so a failed load clears any item from an earlier run.
        this.activity.downloadItem = item;
        TaskScheduler.runOnUIThread(new DetailProgressUpdater(this.activity));
    }
}
