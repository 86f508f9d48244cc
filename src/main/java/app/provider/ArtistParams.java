/*
 * Describes one table for the content provider layer. On first use of the class, a static
 * initializer fills the table name, fourteen column keys and a content Uri from
 * StringCrypt.decrypt. defineColumns then pairs every key with a string in a map that the caller
 * supplies, and getTableName returns the name to the TableContract base. Callers elsewhere read
 * the public constants directly.
 */
package app.provider;

import android.net.Uri;

import app.music.StringCrypt;
import app.db.provider.TableContract;

import java.util.Map;

public class ArtistParams extends TableContract {

    public static final String TABLE_NAME;

    /**
     * Each key is a blank static final and must be assigned exactly once in the static block;
     * adding a key means adding both the field and its assignment.
     */
    public static final String ARTIST_KEY_1;
    public static final String ARTIST_KEY_2;
    public static final String ARTIST_KEY_3;
    public static final String ARTIST_KEY_4;
    public static final String ARTIST_KEY_5;
    public static final String ARTIST_KEY_6;
    public static final String ARTIST_KEY_7;
    public static final String ARTIST_KEY_8;
    public static final String ARTIST_KEY_9;
    public static final String ARTIST_KEY_10;
    public static final String ARTIST_KEY_11;
    public static final String ARTIST_KEY_12;
    public static final String ARTIST_KEY_13;
    public static final String ARTIST_KEY_14;


    public static final Uri CONTENT_URI;

    static {
        // This block runs once, when the class is first initialized. An exception from
        // StringCrypt.decrypt here leaves the class unusable for the rest of the process.
        TABLE_NAME = StringCrypt.decrypt("");

        ARTIST_KEY_1 = StringCrypt.decrypt("");
        ARTIST_KEY_2 = StringCrypt.decrypt("");
        ARTIST_KEY_3 = StringCrypt.decrypt("");
        ARTIST_KEY_4 = StringCrypt.decrypt("");
        ARTIST_KEY_5 = StringCrypt.decrypt("");
        ARTIST_KEY_6 = StringCrypt.decrypt("");
        ARTIST_KEY_7 = StringCrypt.decrypt("");
        ARTIST_KEY_8 = StringCrypt.decrypt("");
        ARTIST_KEY_9 = StringCrypt.decrypt("");
        ARTIST_KEY_10 = StringCrypt.decrypt("");
        ARTIST_KEY_11 = StringCrypt.decrypt("");
        ARTIST_KEY_12 = StringCrypt.decrypt("");
        ARTIST_KEY_13 = StringCrypt.decrypt("");
        ARTIST_KEY_14 = StringCrypt.decrypt("");


        CONTENT_URI = Uri.parse(StringCrypt.decrypt(""));

    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        // Map.put overwrites the value for an equal key, so keys that resolve to equal strings
        // keep only the last value put.
        columns.put(ARTIST_KEY_1, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_2, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_3, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_4, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_5, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_6, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_7, StringCrypt.decrypt(""));
        columns.put(ArtistParams.ARTIST_KEY_8, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_9, StringCrypt.decrypt(""));
        // KEY_11 and KEY_12 are put before KEY_10. Whether that order has any effect depends on
        // whether the caller's Map keeps insertion order.
        columns.put(ARTIST_KEY_11, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_12, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_10, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_13, StringCrypt.decrypt(""));
        columns.put(ARTIST_KEY_14, StringCrypt.decrypt(""));
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
