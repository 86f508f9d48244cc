/*
 * Builds a search bar and its history in code: a back image and a single-line field in a row, then
 * a ListView of past entries and a clear-history label. The history lives in a records table of
 * records.db, opened through an inline SQLiteOpenHelper. Every edit of the field reruns
 * queryRecords, which filters the table and swaps the new cursor into one shared
 * SimpleCursorAdapter. Clicks, keys and item taps are handled by listener classes that receive
 * this view.
 */
package com.bravavel.freedownload.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ui.widget.listeners.BackClickListener;
import app.ui.widget.listeners.ClearHistoryClickListener;
import app.ui.widget.listeners.HistoryItemClickListener;
import app.ui.widget.listeners.SearchKeyListener;

/** Search box with a back button and a history of past searches kept in SQLite. */
public class SearchView extends LinearLayout {
    public t.a.a.BackCallBack backCallback;
    public t.a.a.ICallBack searchCallback;
    public final EditText searchEditText;
    public final ListView historyList;
    public final TextView clearHistoryView;
    public final SQLiteOpenHelper recordsHelper;
    public SQLiteDatabase database;
    public SimpleCursorAdapter historyAdapter;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // onCreate runs only when records.db does not exist yet. onUpgrade is empty, so raising
        // the version number would leave the existing table untouched.
        recordsHelper = new SQLiteOpenHelper(context, "records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        // 12 dp converted to pixels and truncated: at density 2.0 this is 24 px, used for both the
        // back image and the clear label.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.k9);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new BackClickListener(this));
        bar.addView(back);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(R.string.search_hint);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                queryRecords(s.toString());
            }
        });
        // A zero width with weight 1 gives the field all of the row's width left over after the
        // back image.
        bar.addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        historyList = new ListView(context);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        addView(historyList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        clearHistoryView = new TextView(context);
        clearHistoryView.setText(R.string.search_history_clear);
        clearHistoryView.setPadding(pad, pad, pad, pad);
        clearHistoryView.setOnClickListener(new ClearHistoryClickListener(this));
        addView(clearHistoryView);
        // An empty filter becomes the pattern %%, which matches every stored name, so the list
        // starts with the full history.
        queryRecords("");
    }

    /** Shows the stored searches that contain the given text, newest first. */
    public void queryRecords(String text) {
        // The text is bound as an argument, but % and _ typed by the user still act as LIKE
        // wildcards. id is renamed _id because CursorAdapter needs a column of that name, and id
        // desc puts the last inserted row first.
        Cursor cursor = recordsHelper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc", new String[]{"%" + text + "%"});
        if (historyAdapter == null) {
            historyAdapter = new SimpleCursorAdapter(getContext(), android.R.layout.simple_list_item_1, cursor,
                    new String[]{"name"}, new int[]{android.R.id.text1}, 0);
            historyList.setAdapter(historyAdapter);
        } else {
            // swapCursor hands back the previous cursor without closing it, so it is closed here.
            // The cursor just swapped in stays with the adapter until the next call.
            Cursor old = historyAdapter.swapCursor(cursor);
            if (old != null) {
                old.close();
            }
        }
        // The clear label shows only for an empty filter with at least one row. INVISIBLE rather
        // than GONE keeps its space, so the layout does not jump while typing.
        clearHistoryView.setVisibility(text.isEmpty() && cursor.getCount() != 0 ? VISIBLE : INVISIBLE);
    }
}
