/*
 * Reads the member rows of one playlist from the audio store and builds a SongInfo for each row
 * whose file path is non-empty and exists on disk. It queries through the application context held
 * by MusicApp rather than the loader's own context. A playlistId of 0 or a missing permission
 * makes the result null, while a null cursor or a playlist with no rows gives an empty list.
 * Exceptions from the query or the cursor are not caught here and propagate to the caller.
 */
package app.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.music.StringCrypt;
import app.provider.PlaylistStore;
import app.util.DataLoader;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the {@link SongInfo}s of a playlist whose files still exist on the device.
 */
public class PlaylistSongLoader extends DataLoader {

    public long playlistId;

    public PlaylistSongLoader(Context context, long playlistId) {
        super(context);
        this.playlistId = playlistId;
    }

    @Override
    public Object loadInBackground() {
        List<SongInfo> songs = null;
        final String[] projection = PlaylistStore.COLUMNS;

        songs = new ArrayList<SongInfo>();
        // Both conditions must hold; because of short-circuiting the permission is not checked at
        // all when playlistId is 0.
        if (playlistId != 0 && ContextCompat.checkSelfPermission(MusicApp.context, StringCrypt.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = MusicApp.context.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri(StringCrypt.decrypt(""), playlistId),
                    projection, "", null, StringCrypt.decrypt(""));
            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                // getColumnIndex returns -1 when the first name is not among the cursor's columns,
                // so a second name is tried for the id column.
                if (idColumn == -1) {
                    idColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                }
                int albumColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int titleColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int artistColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int durationColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int trackColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int filePathColumn = cursor.getColumnIndex(StringCrypt.decrypt(""));

                do {
                    long thisId = cursor.getLong(idColumn);
                    String thisAlbum = cursor.getString(albumColumn);
                    String thisTitle = cursor.getString(titleColumn);
                    String thisArtist = cursor.getString(artistColumn);
                    long thisDuration = cursor.getLong(durationColumn);
                    int thisTrack = cursor.getInt(trackColumn);
                    String thisFilePath = cursor.getString(filePathColumn);

                    // TextUtils.isEmpty covers both null and zero-length paths before a File is
                    // built; continue goes to moveToNext, so skipped rows don't end the loop.
                    if(TextUtils.isEmpty(thisFilePath) || !new File(thisFilePath).exists()){
                        continue;
                    }

                    SongInfo songInfo = new SongInfo();
                    songInfo.setArtist(thisArtist);
                    songInfo.setSongUrl(thisFilePath);
                    songInfo.setAlbumName(thisTitle);
                    songInfo.setSongId(String.valueOf(thisId));
                    songInfo.setLyricKey(String.valueOf(thisDuration));
                    songInfo.trackNumber = thisTrack;
                    songInfo.setSongName(thisAlbum);

                    songs.add(songInfo);

                } while (cursor.moveToNext());
            }
            // Closes the cursor once every row has been read; a null cursor leaves songs as the
            // empty list.
            if (cursor != null) cursor.close();
        } else {
            songs = null;
        }

        return songs;
    }
}
