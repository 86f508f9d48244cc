/*
 * Queries the device's external audio collection through the content resolver and turns each row
 * whose file still exists on disk into a SongInfo. The public selection, selectionArgs and
 * sortOrder fields, null by default, are handed unchanged to the query, so a caller sets them
 * before the load runs to filter or order rows. projection is built once per instance from
 * decrypted column names, and decrypted names are looked up again to find each column's index. The
 * result is null when the permission check fails or an exception is thrown, an empty list when the
 * resolver returns no cursor, and otherwise the list of kept songs.
 */
package app.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import app.music.StringCrypt;
import app.util.DataLoader;

import com.lzx.starrysky.SongInfo;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalSongLoader extends DataLoader {

    public String selection = null;
    public String sortOrder = null;
    public String[] selectionArgs = null;

    /**
     * Eleven column names, each decrypted when the instance is created; this array decides which
     * columns the cursor can return, so a name looked up below that is absent here gives an index
     * of -1.
     */
    public String[] projection = {
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),};

    public LocalSongLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {

        List<SongInfo> songInfos = new ArrayList<SongInfo>();
        Cursor cursor = null;

        try{

            // Without the granted permission nothing is queried and the caller gets null, which
            // differs from the empty list returned for a null cursor.
            if (ContextCompat.checkSelfPermission(
                    getContext(), StringCrypt.decrypt("")) !=
                    PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            cursor = getContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, sortOrder);

            // moveToFirst is false for a cursor with no rows, so such a query skips the loop and
            // returns the still empty list.
            if (cursor != null && cursor.moveToFirst()) {

                int idColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int albumColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int titleColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int artistColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int durationColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int trackColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int filePathColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int displayNameColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int albumIdColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));

                do {

                    long thisId = cursor.getLong(idColumn);
                    String thisAlbum = cursor.getString(albumColumn);
                    String thisTitle = cursor.getString(titleColumn);
                    String thisArtist = cursor.getString(artistColumn);
                    long thisDuration = cursor.getLong(durationColumn);
                    int thisTrack = cursor.getInt(trackColumn);
                    String thisFilePath = cursor.getString(filePathColumn);
                    String thisDisplayName = cursor.getString(displayNameColumn);
                    long albumId = cursor.getLong(albumIdColumn);

                    // Inside a do-while, continue jumps to the moveToNext condition, so a row with
                    // no path or a deleted file is dropped without ending the loop.
                    if (thisFilePath == null || !new File(thisFilePath).exists()) {
                        continue;
                    }

                    SongInfo songInfo = new SongInfo();
                    if(null != thisArtist) songInfo.setArtist(thisArtist);
                    if(null != thisFilePath) songInfo.setSongUrl(thisFilePath);
                    if(null != thisTitle) songInfo.setAlbumName(thisTitle);
                    songInfo.setSongId(String.valueOf(thisId));
                    songInfo.setLyricKey(String.valueOf(thisDuration));
                    songInfo.trackNumber = thisTrack;
                    songInfo.setSongName(thisAlbum);
                    songInfo.setAlbumId(String.valueOf(albumId));

                    songInfos.add(songInfo);

                } while (cursor.moveToNext());
            }

            if (cursor == null) {
                return Collections.emptyList();
            }
            cursor.close();
            return songInfos;
        }catch (Throwable th){
            th.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
