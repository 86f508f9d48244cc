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
        Cursor c = null;

        try{

            if (ContextCompat.checkSelfPermission(
                    getContext(), StringCrypt.decrypt("")) !=
                    PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            c = getContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, sortOrder);

            if (c != null && c.moveToFirst()) {

                int idColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int albumColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int titleColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int artistColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int durationColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int trackColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int filePathColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int displayNameColumn = c.getColumnIndex(StringCrypt.decrypt(""));
                int albumIdColumn = c.getColumnIndex(StringCrypt.decrypt(""));

                do {

                    long thisId = c.getLong(idColumn);
                    String thisAlbum = c.getString(albumColumn);
                    String thisTitle = c.getString(titleColumn);
                    String thisArtist = c.getString(artistColumn);
                    long thisDuration = c.getLong(durationColumn);
                    int thisTrack = c.getInt(trackColumn);
                    String thisFilePath = c.getString(filePathColumn);
                    String thisDisplayName = c.getString(displayNameColumn);
                    long albumId = c.getLong(albumIdColumn);

                    if (thisFilePath == null || !new File(thisFilePath).exists()) {
                        continue;
                    }

                    SongInfo songInfo = new SongInfo();
                    if(null != thisArtist) songInfo.e(thisArtist);
                    if(null != thisFilePath) songInfo.p(thisFilePath);
                    if(null != thisTitle) songInfo.f(thisTitle);
                    songInfo.k(String.valueOf(thisId));
                    songInfo.d(String.valueOf(thisDuration));
                    songInfo.q = thisTrack;
                    songInfo.o(thisAlbum);
                    songInfo.g(String.valueOf(albumId));

                    songInfos.add(songInfo);

                } while (c.moveToNext());
            }

            if (c == null) {
                return Collections.emptyList();
            }
            c.close();
            return songInfos;
        }catch (Throwable th){
            th.printStackTrace();
            if (c != null) {
                c.close();
            }
        }

        return null;
    }
}
