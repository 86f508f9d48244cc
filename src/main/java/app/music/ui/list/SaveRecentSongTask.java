/*
 * Records a search keyword in the provider's history. It queries for rows matching the keyword; if
 * any exist it updates their time column to now, otherwise it inserts a row holding the time and
 * the keyword. After either write it closes the cursor and posts a SearchHistoryEvent on the
 * default EventBus.
 */
package app.music.ui.list;

import android.content.ContentValues;
import android.database.Cursor;

import app.music.StringCrypt;
import app.music.event.SearchHistoryEvent;
import app.provider.FolderParams;

import com.bravavel.freedownload.MusicApp;

import org.greenrobot.eventbus.EventBus;

public class SaveRecentSongTask implements Runnable {
    public final String keyword;

    public SaveRecentSongTask(SearchFragment fragment, String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void run() {
        Cursor cursor = MusicApp.context.getContentResolver().query(FolderParams.CONTENT_URI, null, StringCrypt.decrypt(""), new String[]{keyword}, null);
        // A null cursor skips both writes and the event.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues(1);
                values.put(StringCrypt.decrypt(""), System.currentTimeMillis());
                MusicApp.context.getContentResolver().update(FolderParams.CONTENT_URI, values, StringCrypt.decrypt(""), new String[]{keyword});
            } else {
                ContentValues values = new ContentValues(2);
                values.put(StringCrypt.decrypt(""), System.currentTimeMillis());
                values.put(StringCrypt.decrypt(""), keyword);
                MusicApp.context.getContentResolver().insert(FolderParams.CONTENT_URI, values);
            }

            cursor.close();
            EventBus.getDefault().post(new SearchHistoryEvent());
        }
    }
}
