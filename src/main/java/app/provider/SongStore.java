/*
 * Moves DownloadItem records between code and rows at MediaParams.CONTENT_URI through
 * MusicApp.context's ContentResolver. getAllSongs reads every row into a list, and deleteSong
 * removes rows that match an id. saveSong does not write to the resolver; it only refills the
 * shared VALUES object, so a caller reads VALUES afterwards and must finish with it before the
 * next saveSong call.
 */
package app.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;
import app.model.DownloadItem;

import java.util.ArrayList;

public class SongStore {
    /**
     * One ContentValues object is shared across all callers. volatile only makes a new reference
     * visible to other threads, not changes to its contents, so concurrent saveSong calls can mix
     * their values.
     */
    public static volatile ContentValues VALUES = new ContentValues();

    /**
     * Null means either that the resolver returned no cursor or that something threw, including
     * getColumnIndexOrThrow on a missing column. An empty table gives an empty list.
     */
    public static ArrayList<DownloadItem> getAllSongs() {
        try {
            // The fifth argument is the sort order, so the list follows whatever order that string
            // sets.
            Cursor cursor = MusicApp.context.getContentResolver().query(MediaParams.CONTENT_URI, null, null, null, StringCrypt.decrypt(""));
            if (cursor != null) {
                ArrayList<DownloadItem> songList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DownloadItem song = new DownloadItem();

                    // Fourteen columns are read per row, the same number of keys MediaParams
                    // declares. Each getter's type (long, int or String) has to suit the stored
                    // column.
                    song.startedAt = cursor.getLong(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.state = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.progress = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.lyricUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.songName = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.coverUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.cached = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));

                    song.artist = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.path = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.songId = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.title = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    song.album = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));

                    songList.add(song);
                }
                cursor.close();
                return songList;
            }
            return null;
        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
    }

    public static void deleteSong(int id) {
        try {
            // The id is bound as a string to the selection's single placeholder. The count of
            // deleted rows is ignored, and any exception is printed and swallowed, so a failed
            // delete is silent to the caller.
            MusicApp.context.getContentResolver().delete(MediaParams.CONTENT_URI, StringCrypt.decrypt(""), new String[]{String.valueOf(id)});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void saveSong(DownloadItem song) {
        // Clearing first drops the previous song's entries, so no value from an earlier call is
        // left behind.
        VALUES.clear();
        // Fourteen values are written, matching the fourteen fields getAllSongs reads back.
        VALUES.put(StringCrypt.decrypt(""), song.coverUrl);
        VALUES.put(StringCrypt.decrypt(""), song.songName);
        VALUES.put(StringCrypt.decrypt(""), song.state);
        VALUES.put(StringCrypt.decrypt(""), song.progress);
        VALUES.put(StringCrypt.decrypt(""), song.updatedAt);
        VALUES.put(StringCrypt.decrypt(""), song.lyricUrl);
        VALUES.put(StringCrypt.decrypt(""), song.retryCount);
        VALUES.put(StringCrypt.decrypt(""), song.startedAt);
        VALUES.put(StringCrypt.decrypt(""), song.path);
        VALUES.put(StringCrypt.decrypt(""), song.songId);
        VALUES.put(StringCrypt.decrypt(""), song.cached);
        VALUES.put(StringCrypt.decrypt(""), song.artist);
        VALUES.put(StringCrypt.decrypt(""), song.title);
        VALUES.put(StringCrypt.decrypt(""), song.album);
    }
}
