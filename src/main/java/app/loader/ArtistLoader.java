/*
 * Reads artists from the device MediaStore in a background loader and turns each row into an
 * Artist made of an id, a name and two integer counts. The selection, its arguments and the sort
 * order are public fields. They stay null unless a caller sets them before loading, and in that
 * case all artists come back in the provider's default order.
 */
package app.loader;

import android.content.Context;
import android.content.pm.PackageManager;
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
        // Without the permission named by StringCrypt the result is null, which is distinct from
        // an empty list.
        if (ContextCompat.checkSelfPermission(getContext(), StringCrypt.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            List artists = new ArrayList();
            Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, this.selection, this.selectionArgs, this.sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                // Column positions are looked up once and reused for every row.
                int idIndex = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int nameIndex = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int firstCountIndex = cursor.getColumnIndex(StringCrypt.decrypt(""));
                int secondCountIndex = cursor.getColumnIndex(StringCrypt.decrypt(""));
                do {
                    artists.add(new Artist(cursor.getLong(idIndex), cursor.getString(nameIndex), cursor.getInt(firstCountIndex), cursor.getInt(secondCountIndex)));
                } while (cursor.moveToNext());
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
            // A null cursor gives an immutable empty list; an empty cursor gives an empty
            // ArrayList.
            if (cursor == null) {
                artists = Collections.emptyList();
            }
            return artists;
        }
        return null;
    }
}
