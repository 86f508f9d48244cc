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
    public Context context;
    public SQLiteOpenHelper dbHelper;
    public SparseArray<TableContract> tables = new SparseArray<>();
    public UriMatcher uriMatcher = new UriMatcher(-1);

    @Override
    public boolean onCreate() {
        this.context = getContext();
        SparseArray<TableContract> tables = this.tables;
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
            String path = tableContract.getUri().getPath();
            String tablePath = path.substring(path.indexOf(StringCrypt.decrypt("")) + 1, path.length());
            this.uriMatcher.addURI(tableContract.getUri().getAuthority(), tablePath, code);
            this.uriMatcher.addURI(tableContract.getUri().getAuthority(),
                    new StringBuilder().append(tablePath).append(StringCrypt.decrypt("")).toString(), code);
        }
        Context context = this.context;
        this.dbHelper = new DatabaseHelper(this, context, StringCrypt.decrypt(""), null, 1);
        return true;
    }

    public final TableContract findTable(Uri uri) {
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
            ContentProviderResult[] applyBatch = super.applyBatch(operations);
            writableDatabase.setTransactionSuccessful();
            return applyBatch;
        } catch (Exception e) {
            e.printStackTrace();
            throw new OperationApplicationException(e);
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        int i = 0;
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.beginTransactionNonExclusive();
        try {
            TableContract findTable = findTable(uri);
            int length = valuesArray.length;
            while (i < length) {
                writableDatabase.insert(findTable.getTableName(), null, valuesArray[i]);
                i++;
            }
            writableDatabase.setTransactionSuccessful();
            this.context.getContentResolver().notifyChange(uri, null);
            return length;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int delete = this.dbHelper.getWritableDatabase().delete(findTable(uri).getTableName(), selection, selectionArgs);
        this.context.getContentResolver().notifyChange(uri, null);
        return delete;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long insert = this.dbHelper.getWritableDatabase().insert(findTable(uri).getTableName(), null, contentValues);
        if (insert <= 0) {
            return null;
        }
        Uri withAppendedId = ContentUris.withAppendedId(uri, insert);
        this.context.getContentResolver().notifyChange(uri, null);
        return withAppendedId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(findTable(uri).getTableName());
        Cursor query = queryBuilder.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        if (query != null) {
            query.setNotificationUri(this.context.getContentResolver(), uri);
        }
        return query;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int update = this.dbHelper.getWritableDatabase().update(findTable(uri).getTableName(), contentValues, selection, selectionArgs);
        this.context.getContentResolver().notifyChange(uri, null);
        return update;
    }

    public boolean isReadOnly() {
        return false;
    }
}
