/*
 * Base for one table: subclasses give the table name and its columns. The static fragments are the
 * SQL pieces DatabaseHelper joins into CREATE TABLE, and getUri derives the content URI that
 * TableProvider registers.
 */
package app.db.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import app.music.StringCrypt;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TableContract implements BaseColumns {
    public static final String COLUMNS_END;
    public static final String COLUMNS_START;
    public static final String COLUMN_SEPARATOR;
    public static final String CREATE_TABLE;
    /**
     * Maps each column name to its SQL type in definition order; DatabaseHelper refills it before
     * creating the table.
     */
    public LinkedHashMap<String, String> columns = new LinkedHashMap<>();
    public Uri uri = null;

    static {
        CREATE_TABLE = StringCrypt.decrypt("");
        COLUMNS_START = StringCrypt.decrypt("");
        COLUMNS_END = StringCrypt.decrypt("");
        COLUMN_SEPARATOR = StringCrypt.decrypt("");
    }

    public abstract void defineColumns(Map<String, String> map);

    public abstract String getTableName();

    public Uri getUri() {
        // Built once from a StringCrypt prefix plus the table name, then cached.
        if (this.uri == null) {
            this.uri = Uri.parse(StringCrypt.decrypt("") + getTableName());
        }
        return this.uri;
    }
}
