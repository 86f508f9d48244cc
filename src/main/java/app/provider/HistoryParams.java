/*
 * Describes a table with a single column key. The table name, the key and the content Uri are set
 * once from StringCrypt.decrypt. This class also overrides getUri to return CONTENT_URI, while
 * defineColumns and getTableName supply the column and the name.
 */
package app.provider;

import android.net.Uri;

import app.music.StringCrypt;
import app.db.provider.TableContract;

import java.util.Map;

public class HistoryParams extends TableContract {

    public static final String TABLE_NAME;
    public static final String HISTORY_KEY_1;
    public static final Uri CONTENT_URI;

    static {
        TABLE_NAME = StringCrypt.decrypt("");

        HISTORY_KEY_1 = StringCrypt.decrypt("");


        CONTENT_URI = Uri.parse(StringCrypt.decrypt(""));

    }

    @Override
    public Uri getUri() {
        return CONTENT_URI;
    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        columns.put(HISTORY_KEY_1, StringCrypt.decrypt(""));
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
