/*
 * Content provider over the local SQLite tables. onCreate registers nine TableContract instances
 * under integer codes, maps two URI patterns per table to each code, and creates the
 * DatabaseHelper. Insert, update, delete, query and bulkInsert each resolve their URI to a table
 * through findTable and run on the helper's database; the write methods notify observers of the
 * incoming URI. Query attaches that URI to its cursor so watchers reload. applyBatch and
 * bulkInsert each wrap their writes in one transaction.
 */
package app.db.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.SparseArray;

import app.music.StringCrypt;
import app.provider.AlbumParams;
import app.provider.ArtistParams;
import app.provider.FolderParams;
import app.provider.GenreParams;
import app.provider.HistoryParams;
import app.provider.MediaParams;
import app.provider.PlaylistParams;
import app.provider.QueueParams;
import app.provider.SongParams;

import java.util.ArrayList;

public abstract class TableProvider extends ContentProvider {
    /**
     * Cached in onCreate and used for notifyChange, so the CRUD methods depend on onCreate having
     * run.
     */
    public Context context;
    public SQLiteOpenHelper dbHelper;
    /**
     * Keyed by the UriMatcher code (102 to 111 except 107), so a match result doubles as the
     * lookup key.
     */
    public SparseArray<TableContract> tables = new SparseArray<>();
    public UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        this.context = getContext();
        tables.put(102, new ArtistParams());
        tables.put(103, new PlaylistParams());
        tables.put(104, new GenreParams());
        tables.put(105, new AlbumParams());
        tables.put(106, new SongParams());
        tables.put(108, new FolderParams());
        tables.put(109, new HistoryParams());
        tables.put(110, new MediaParams());
        tables.put(111, new QueueParams());
        // Register two URI patterns per table, both mapped to the table's code
        for (int i = 0; i < this.tables.size(); i++) {
            TableContract tableContract = this.tables.valueAt(i);
            int code = this.tables.keyAt(i);
            // The path is cut after the first occurrence of a StringCrypt separator; if that
            // separator is absent, indexOf gives -1 and the +1 keeps the whole path.
            String path = tableContract.getUri().getPath();
            String tablePath = path.substring(path.indexOf(StringCrypt.decrypt("")) + 1, path.length());
            // The second pattern appends a StringCrypt suffix to the same path, so both forms
            // resolve to the same table code.
            this.uriMatcher.addURI(tableContract.getUri().getAuthority(), tablePath, code);
            this.uriMatcher.addURI(tableContract.getUri().getAuthority(),
                    new StringBuilder().append(tablePath).append(StringCrypt.decrypt("")).toString(), code);
        }
        // Uses database version 1. The helper opens the file lazily, so its onCreate runs at the
        // first getReadableDatabase or getWritableDatabase call, after the tables above are in
        // place.
        this.dbHelper = new DatabaseHelper(this, this.context, StringCrypt.decrypt(""), null, 1);
        return true;
    }

    public final TableContract findTable(Uri uri) {
        // An unregistered URI yields NO_MATCH (-1), which has no table, so any CRUD call with it
        // throws IllegalArgumentException.
        int match = this.uriMatcher.match(uri);
        TableContract tableContract = this.tables.get(match);
        if (tableContract != null) {
            return tableContract;
        }
        throw new IllegalArgumentException(StringCrypt.decrypt(""));
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            // The base applyBatch calls this provider's insert, update and delete, which fetch the
            // same database object and so run inside this transaction. Any exception skips
            // setTransactionSuccessful, so endTransaction rolls them all back, and the cause is
            // rethrown wrapped.
            ContentProviderResult[] results = super.applyBatch(operations);
            writableDatabase.setTransactionSuccessful();
            return results;
        } catch (Exception e) {
            e.printStackTrace();
            throw new OperationApplicationException(e);
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        int index = 0;
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransactionNonExclusive();
        try {
            // Looked up inside try so that an unknown URI still reaches endTransaction.
            TableContract table = findTable(uri);
            int length = valuesArray.length;
            while (index < length) {
                // insert reports failure as -1 instead of throwing, so a failed row does not stop
                // the loop; the returned count is the array length, e.g. 3 for three rows.
                writableDatabase.insert(table.getTableName(), null, valuesArray[index]);
                index++;
            }
            writableDatabase.setTransactionSuccessful();
            // Sends one notification for the whole batch, even for an empty array.
            this.context.getContentResolver().notifyChange(uri, null);
            return length;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deletedCount = this.dbHelper.getWritableDatabase().delete(findTable(uri).getTableName(), selection, selectionArgs);
        this.context.getContentResolver().notifyChange(uri, null);
        return deletedCount;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long rowId = this.dbHelper.getWritableDatabase().insert(findTable(uri).getTableName(), null, contentValues);
        // SQLite insert returns -1 on failure; in that case null is returned and no change is
        // announced.
        if (rowId <= 0) {
            return null;
        }
        // The returned URI carries the new row id, but observers are notified on the table URI.
        Uri rowUri = ContentUris.withAppendedId(uri, rowId);
        this.context.getContentResolver().notifyChange(uri, null);
        return rowUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(findTable(uri).getTableName());
        Cursor cursor = queryBuilder.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null) {
            // Registering the request URI lets notifyChange from the write methods flag this
            // cursor's data as changed.
            cursor.setNotificationUri(this.context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int updatedCount = this.dbHelper.getWritableDatabase().update(findTable(uri).getTableName(), contentValues, selection, selectionArgs);
        this.context.getContentResolver().notifyChange(uri, null);
        return updatedCount;
    }

    /**
     * A subclass can return true to make DatabaseHelper skip table creation.
     */
    public boolean isReadOnly() {
        return false;
    }
}
