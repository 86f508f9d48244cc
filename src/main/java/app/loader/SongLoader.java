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
    public SongLoader(Context context, int i) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        Cursor query = MusicApp.context.getContentResolver().query(AlbumParams.CONTENT_URI, null, null, null, StringCrypt.decrypt(""));
        ArrayList<SongInfo> songs = null;
        if (query != null) {
            songs = new ArrayList<>();
            while (query.moveToNext()) {
                SongInfo songInfo = new SongInfo();
                songInfo.e(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.o(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.f(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.d(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.q = query.getInt(query.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                songInfo.p(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.k(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.i(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.q(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songs.add(songInfo);
            }
            query.close();
        }
        return songs;
    }
}
