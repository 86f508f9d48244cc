/*
 * Reads all rows from AlbumParams.CONTENT_URI, in a StringCrypt sort order, and maps nine columns
 * of each row onto a SongInfo, including the track number, URL and id. Unlike SongListLoader, it
 * applies no local flag and no file-existence check, so each row becomes a song.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.provider.AlbumParams;
import app.util.DataLoader;

import java.util.ArrayList;

public class SongLoader extends DataLoader {
    public SongLoader(Context context, int type) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        Cursor cursor = MusicApp.context.getContentResolver().query(AlbumParams.CONTENT_URI, null, null, null, StringCrypt.decrypt(""));
        ArrayList<SongInfo> songs = null;
        // A null cursor returns null; a cursor with no rows returns an empty list.
        if (cursor != null) {
            songs = new ArrayList<>();
            while (cursor.moveToNext()) {
                SongInfo songInfo = new SongInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
                // the named columns, which ends the load.
                songInfo.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setLyricKey(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.trackNumber = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                songInfo.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setSongId(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setSource(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songs.add(songInfo);
            }
            cursor.close();
        }
        return songs;
    }
}
