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
        List<SongInfo> Info = null;
        long playlistId = this.playlistId;
        final String[] projection = PlaylistStore.COLUMNS;

        Info = new ArrayList<SongInfo>();
        if (playlistId != 0 && ContextCompat.checkSelfPermission(MusicApp.context, StringCrypt.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            Cursor c = MusicApp.context.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri(StringCrypt.decrypt(""), playlistId),
                    projection, "", null, StringCrypt.decrypt(""));
            if (c != null && c.moveToFirst()) {
                int idColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                if (idColumn == -1) {
                    idColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                }
                int albumColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int titleColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int artistColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int durationColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int trackColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int filePathColumn = c.getColumnIndex(StringCrypt.decrypt(""));

                do {
                    long thisId = c.getLong(idColumn);
                    String thisAlbum = c.getString(albumColumn);
                    String thisTitle = c.getString(titleColumn);
                    String thisArtist = c.getString(artistColumn);
                    long thisDuration = c.getLong(durationColumn);
                    int thisTrack = c.getInt(trackColumn);
                    String thisFilePath = c.getString(filePathColumn);

                    if(TextUtils.isEmpty(thisFilePath) || !new File(thisFilePath).exists()){
                        continue;
                    }

                    SongInfo songInfo = new SongInfo();
                    songInfo.e(thisArtist);
                    songInfo.p(thisFilePath);
                    songInfo.f(thisTitle);
                    songInfo.k(String.valueOf(thisId));
                    songInfo.d(String.valueOf(thisDuration));
                    songInfo.q = thisTrack;
                    songInfo.o(thisAlbum);

                    Info.add(songInfo);

                } while (c.moveToNext());
            }
            if (c != null) c.close();
        } else {
            Info = null;
        }

        return Info;
    }
}
