package app.db.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravavel.freedownload.data.db.CoolMusicDBProvider;

import app.music.StringCrypt;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {
    public final TableProvider provider;

    public DatabaseHelper(TableProvider tableProvider, Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, null, version);
        this.provider = tableProvider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer appended;
        if (this.provider.isReadOnly()) {
            return;
        }
        int i = 0;
        while (true) {
            TableProvider tableProvider = this.provider;
            if (i < tableProvider.tables.size()) {
                TableContract tableContract = tableProvider.tables.valueAt(i);
                tableContract.columns.clear();
                tableContract.columns.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                tableContract.defineColumns(tableContract.columns);
                if (tableContract.columns.size() == 0) {
                    throw new IllegalArgumentException(StringCrypt.decrypt(""));
                }
                String tableName = tableContract.getTableName();
                HashMap hashMap = tableContract.columns;
                // Build the create statement from the table's column definitions
                StringBuffer sql = new StringBuffer();
                int column = 0;
                for (String columnName : (Set<String>) hashMap.keySet()) {
                    if (column == 0) {
                        sql.append(TableContract.CREATE_TABLE);
                        sql.append(tableName);
                        sql.append(TableContract.COLUMNS_START);
                    }
                    sql.append(columnName);
                    sql.append(" ");
                    sql.append((String) hashMap.get(columnName));
                    if (column == hashMap.size() - 1) {
                        appended = sql.append(TableContract.COLUMNS_END);
                    } else {
                        appended = sql.append(TableContract.COLUMN_SEPARATOR);
                    }
                    sql = appended;
                    column++;
                }
                db.execSQL(sql.toString());
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CoolMusicDBProvider coolMusicDBProvider = (CoolMusicDBProvider) this.provider;
        Objects.requireNonNull(coolMusicDBProvider);
    }
}
