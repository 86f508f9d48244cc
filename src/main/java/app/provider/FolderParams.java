/*
 * Describes a table with two column keys. The table name, the keys and the content Uri are set
 * once from StringCrypt.decrypt in the static initializer. defineColumns fills the caller's map
 * with both keys, and getTableName returns the stored table name.
 */
package app.provider;

import android.net.Uri;

import app.music.StringCrypt;
import app.db.provider.TableContract;

import java.util.Map;

public class FolderParams extends TableContract {

    public static final String TABLE_NAME;
    public static final String FOLDER_KEY_1;
    public static final String FOLDER_KEY_2;
    public static final Uri CONTENT_URI;

    static {
        TABLE_NAME = StringCrypt.decrypt("");

        FOLDER_KEY_1 = StringCrypt.decrypt("");
        FOLDER_KEY_2 = StringCrypt.decrypt("");


        CONTENT_URI = Uri.parse(StringCrypt.decrypt(""));

    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        columns.put(FOLDER_KEY_1, StringCrypt.decrypt(""));
        columns.put(FOLDER_KEY_2, StringCrypt.decrypt(""));
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
