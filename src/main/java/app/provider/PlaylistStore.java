package app.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;
import app.model.SongQueue;

import java.util.ArrayList;

public class PlaylistStore {

    public static final String[] COLUMNS;

    static {
        // results are discarded
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        COLUMNS = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};
    }

    public static ArrayList<SongQueue> getAllPlaylists() {

        Cursor cursor = MusicApp.context.getContentResolver().query(PlaylistParams.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            ArrayList<SongQueue> playlists = new ArrayList<>();
            while (cursor.moveToNext()) {
                SongQueue queue = new SongQueue();
                queue.name = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                queue.key = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                playlists.add(queue);
            }
            cursor.close();
            return playlists;
        }
        return null;

    }

    public static void insertPlaylist(String name, String key) {

        ContentValues values = new ContentValues(2);
        values.put(StringCrypt.decrypt(""), name);
        values.put(StringCrypt.decrypt(""), key);
        MusicApp.context.getContentResolver().insert(PlaylistParams.CONTENT_URI, values);

    }

    public static boolean playlistExists(String name) {
        try {
            Cursor cursor = MusicApp.context.getContentResolver().query(PlaylistParams.CONTENT_URI,
                    null,
                    StringCrypt.decrypt(""),
                    new String[]{name}
                    , null);
            boolean rs = false;
            if (cursor != null) {
                try {
                    rs = cursor.getCount() > 0;
                } finally {
                    cursor.close();
                }
            }
            return rs;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
