/*
 * Builds the SQLite schema for a TableProvider. When the database file is first created, each
 * registered TableContract refills its column map, and one CREATE TABLE statement is assembled and
 * executed per table. The provider passed in supplies both the table set and the read-only switch.
 * Its tables must already be registered when the database is first opened; TableProvider.onCreate
 * does this before it builds the helper.
 */
package app.db.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravavel.freedownload.data.db.CoolMusicDBProvider;

import app.music.StringCrypt;

import java.util.Objects;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Owner of the table set and the read-only flag; onCreate reads it and onUpgrade casts it.
     */
    public final TableProvider provider;

    public DatabaseHelper(TableProvider tableProvider, Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, null, version);
        this.provider = tableProvider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A read-only provider gets a database file with no tables in it.
        if (this.provider.isReadOnly()) {
            return;
        }
        int tableIndex = 0;
        while (true) {
            if (tableIndex < provider.tables.size()) {
                TableContract tableContract = provider.tables.valueAt(tableIndex);
                // Clearing first makes the map rebuild the same way on every call. LinkedHashMap
                // keeps insertion order, so the entry put next comes first and defineColumns
                // appends the table's own columns after it.
                tableContract.columns.clear();
                tableContract.columns.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                tableContract.defineColumns(tableContract.columns);
                if (tableContract.columns.size() == 0) {
                    throw new IllegalArgumentException(StringCrypt.decrypt(""));
                }
                String tableName = tableContract.getTableName();
                // Build the create statement from the table's column definitions
                StringBuffer sql = new StringBuffer();
                int column = 0;
                // For columns {a: T1, b: T2} this yields CREATE_TABLE + name + COLUMNS_START + "a
                // T1" + COLUMN_SEPARATOR + "b T2" + COLUMNS_END. The header is written only before
                // the first column and the closing fragment only after the last.
                for (String columnName : tableContract.columns.keySet()) {
                    if (column == 0) {
                        sql.append(TableContract.CREATE_TABLE);
                        sql.append(tableName);
                        sql.append(TableContract.COLUMNS_START);
                    }
                    sql.append(columnName);
                    sql.append(" ");
                    sql.append(tableContract.columns.get(columnName));
                    if (column == tableContract.columns.size() - 1) {
                        sql.append(TableContract.COLUMNS_END);
                    } else {
                        sql.append(TableContract.COLUMN_SEPARATOR);
                    }
                    column++;
                }
                db.execSQL(sql.toString());
                tableIndex++;
            } else {
                return;
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Throws if the provider is null or is not a CoolMusicDBProvider; no table is changed on a
        // version change.
        Objects.requireNonNull((CoolMusicDBProvider) this.provider);
    }
}
