/*
 * Describes one table for the content provider layer. On first use of the class, a static
 * initializer fills the table name, ten column keys and a content Uri from StringCrypt.decrypt.
 * defineColumns pairs each key with a string in a map that the caller supplies, and getTableName
 * returns the name to the TableContract base.
 */
package app.provider;

import android.net.Uri;

import app.music.StringCrypt;
import app.db.provider.TableContract;

import java.util.Map;

public class SongParams extends TableContract {

    public static final String TABLE_NAME;

    /**
     * Each key is a blank static final assigned exactly once in the static block.
     */
    public static final String SONG_KEY_1;
    public static final String SONG_KEY_2;
    public static final String SONG_KEY_3;
    public static final String SONG_KEY_4;
    public static final String SONG_KEY_5;
    public static final String SONG_KEY_6;
    public static final String SONG_KEY_7;
    public static final String SONG_KEY_8;
    public static final String SONG_KEY_9;
    public static final String SONG_KEY_10;


    public static final Uri CONTENT_URI;

    static {
        // This block runs once, at class initialization. If StringCrypt.decrypt throws, SongParams
        // fails to initialize and stays unusable.
        TABLE_NAME = StringCrypt.decrypt("");

        SONG_KEY_1 = StringCrypt.decrypt("");
        SONG_KEY_2 = StringCrypt.decrypt("");
        SONG_KEY_3 = StringCrypt.decrypt("");
        SONG_KEY_4 = StringCrypt.decrypt("");
        SONG_KEY_5 = StringCrypt.decrypt("");
        SONG_KEY_6 = StringCrypt.decrypt("");
        SONG_KEY_7 = StringCrypt.decrypt("");
        SONG_KEY_8 = StringCrypt.decrypt("");
        SONG_KEY_9 = StringCrypt.decrypt("");
        SONG_KEY_10 = StringCrypt.decrypt("");


        CONTENT_URI = Uri.parse(StringCrypt.decrypt(""));

    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        // Keys that resolve to equal strings collapse to one map entry, and the last put wins.
        columns.put(SONG_KEY_1, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_2, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_3, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_4, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_5, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_6, StringCrypt.decrypt(""));
        columns.put(SongParams.SONG_KEY_7, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_8, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_9, StringCrypt.decrypt(""));
        columns.put(SONG_KEY_10, StringCrypt.decrypt(""));
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
