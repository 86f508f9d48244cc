package app.ui.listeners;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;

import app.model.DownloadItem;
import app.music.StringCrypt;
import app.provider.MediaParams;
import app.provider.SongStore;

import g.e0.a.e_2;

public class DetailLoadTask implements Runnable {
    public final CoolMusicDetailActivity activity;

    public DetailLoadTask(CoolMusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CoolMusicDetailActivity a = this.activity;
        int downloadId = CoolMusicDetailActivity.downloadId;
        ContentValues values = SongStore.VALUES;
        Cursor c = null;
        DownloadItem item = null;

        try {
            c = MusicApp.context.getContentResolver().query(
                    MediaParams.CONTENT_URI, null, StringCrypt.decrypt("") + downloadId, null, StringCrypt.decrypt("")
            );

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                item = new DownloadItem();
                item.startedAt = c.getLong(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.state = c.getInt(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.progress = c.getInt(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.updatedAt = c.getLong(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.lyricUrl = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.retryCount = c.getInt(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.songName = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.coverUrl = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.cached = c.getInt(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.artist = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.path = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.songId = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.title = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                item.album = c.getString(c.getColumnIndexOrThrow(StringCrypt.decrypt("")));
            }
        } catch (Throwable t) {
            t.getMessage();
            // a partly read row is discarded
            item = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }

        a.downloadItem = item;
        e_2.h(new DetailProgressUpdater(this.activity));
    }
}
