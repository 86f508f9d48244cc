/*
 * Makes an audio file the default ringtone. run looks the path up in the media store under that
 * path's content URI. An existing row has its flag values updated and its id appended to the URI;
 * otherwise a new row is inserted with the path, title and flags. The resulting URI goes to
 * RingtoneManager, and any failure is printed rather than thrown.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;

import java.io.File;

public class RingtoneSetter implements Runnable {

	public final File file;
	public final String title;

	public RingtoneSetter(File file, String title) {
		this.file = file;
		this.title = title;
	}

	@Override
	public void run() {
		try {
			String filePath = file.getPath();
			Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(filePath);
			ContentResolver contentResolver = MusicApp.context.getContentResolver();
			// The cursor is closed by try-with-resources; a null cursor or an empty result leads
			// to the insert branch.
			try (Cursor cursor = contentResolver.query(contentUri, null, StringCrypt.decrypt(""), new String[]{filePath}, null)) {
				Uri uri = null;
				ContentValues contentValues = new ContentValues();
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					// Already in the media store: flag the existing entry
					String id = cursor.getString(cursor.getColumnIndex(StringCrypt.decrypt("")));
					contentValues.put(StringCrypt.decrypt(""), true);
					contentValues.put(StringCrypt.decrypt(""), false);
					contentValues.put(StringCrypt.decrypt(""), false);
					contentValues.put(StringCrypt.decrypt(""), false);
					contentResolver.update(contentUri, contentValues, StringCrypt.decrypt(""), new String[]{filePath});
					// A non-numeric id makes Long.valueOf throw; the outer catch prints it and the
					// ringtone stays unchanged.
					uri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
				} else {
					contentValues.put(StringCrypt.decrypt(""), filePath);
					contentValues.put(StringCrypt.decrypt(""), title);
					contentValues.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
					contentValues.put(StringCrypt.decrypt(""), true);
					contentValues.put(StringCrypt.decrypt(""), false);
					contentValues.put(StringCrypt.decrypt(""), false);
					contentValues.put(StringCrypt.decrypt(""), false);
					uri = contentResolver.insert(contentUri, contentValues);
				}
				// A null uri, such as an insert that returned no row, leaves the current ringtone
				// as it is.
				if (uri != null)
					RingtoneManager.setActualDefaultRingtoneUri(MusicApp.context, RingtoneManager.TYPE_RINGTONE, uri);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
