/*
 * Reads and writes playlist rows through the app's ContentResolver at PlaylistParams.CONTENT_URI,
 * using the static MusicApp.context. getAllPlaylists maps every row to a SongQueue, insertPlaylist
 * adds one row, and playlistExists counts the rows that match an id.
 */
package app.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;
import app.model.SongQueue;

import java.util.ArrayList;

public class PlaylistStore {

    /**
     * COLUMNS holds eight strings built once in the static block below.
     */
    public static final String[] COLUMNS;

    static {
        // results are discarded
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        COLUMNS = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};
    }

    /**
     * Returns null only when the resolver returns a null cursor. An empty result gives an empty
     * list, and a cursor of three rows gives three SongQueue objects. getColumnIndexOrThrow throws
     * if a column is absent, and that exception reaches the caller.
     */
    public static ArrayList<SongQueue> getAllPlaylists() {

        Cursor cursor = MusicApp.context.getContentResolver().query(PlaylistParams.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            ArrayList<SongQueue> playlists = new ArrayList<>();
            while (cursor.moveToNext()) {
                SongQueue queue = new SongQueue();
                queue.playlistId = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                queue.title = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                playlists.add(queue);
            }
            cursor.close();
            return playlists;
        }
        return null;

    }

    public static void insertPlaylist(String playlistId, String title) {

        // Capacity 2 matches the two values put below.
        ContentValues values = new ContentValues(2);
        values.put(StringCrypt.decrypt(""), playlistId);
        values.put(StringCrypt.decrypt(""), title);
        // The returned row Uri is ignored. This method does not check for an existing id;
        // playlistExists is the separate check for that.
        MusicApp.context.getContentResolver().insert(PlaylistParams.CONTENT_URI, values);

    }

    /**
     * Binds playlistId to the selection's placeholder. A count of 0 gives false and a count of 3
     * gives true.
     */
    public static boolean playlistExists(String playlistId) {
        try {
            Cursor cursor = MusicApp.context.getContentResolver().query(PlaylistParams.CONTENT_URI,
                    null,
                    StringCrypt.decrypt(""),
                    new String[]{playlistId}
                    , null);
            boolean exists = false;
            if (cursor != null) {
                try {
                    exists = cursor.getCount() > 0;
                } finally {
                    cursor.close();
                }
            }
            return exists;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
