package app.provider;

import android.net.Uri;

import app.music.StringCrypt;
import app.db.provider.TableContract;

import java.util.Map;

/**
 * Describes a table with two column keys. The table name, the keys and the content Uri are set
 * once from StringCrypt.decrypt in the static initializer. getUri is overridden to return
 * CONTENT_URI, and defineColumns and getTableName supply the two columns and the table name.
 */
public class QueueParams extends TableContract {

    public static final String TABLE_NAME;
    public static final String QUEUE_KEY_1;
    public static final String QUEUE_KEY_2;
    public static final Uri CONTENT_URI;

    static {
        TABLE_NAME = StringCrypt.decrypt("");

        QUEUE_KEY_1 = StringCrypt.decrypt("");
        QUEUE_KEY_2 = StringCrypt.decrypt("");


        CONTENT_URI = Uri.parse(StringCrypt.decrypt(""));

    }

    @Override
    public Uri getUri() {
        return CONTENT_URI;
    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        columns.put(QUEUE_KEY_1, StringCrypt.decrypt(""));
        columns.put(QUEUE_KEY_2, StringCrypt.decrypt(""));
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
