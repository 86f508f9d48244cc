package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bravavel.freedownload.bean.Artist;

import androidx.core.content.ContextCompat;

import app.music.StringCrypt;
import app.util.DataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtistLoader extends DataLoader {
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;

    public ArtistLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        List list = null;
        if (ContextCompat.checkSelfPermission(getContext(), StringCrypt.decrypt("")) == 0) {
            List artists = new ArrayList();
            Cursor query = getContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, this.selection, this.selectionArgs, this.sortOrder);
            if (query != null && query.moveToFirst()) {
                int idIndex = query.getColumnIndex(StringCrypt.decrypt(""));
                int nameIndex = query.getColumnIndex(StringCrypt.decrypt(""));
                int firstCountIndex = query.getColumnIndex(StringCrypt.decrypt(""));
                int secondCountIndex = query.getColumnIndex(StringCrypt.decrypt(""));
                do {
                    artists.add(new Artist(query.getLong(idIndex), query.getString(nameIndex), query.getInt(firstCountIndex), query.getInt(secondCountIndex)));
                } while (query.moveToNext());
                query.close();
            } else if (query != null) {
                query.close();
            }
            if (query == null) {
                artists = Collections.emptyList();
            }
            return artists;
        }
        return list;
    }
}
