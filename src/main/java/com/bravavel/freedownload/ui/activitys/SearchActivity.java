/*
 * Hosts a SearchView over a SearchFragment and routes both typing and submitting through it. Each
 * text change cancels the previous suggestion request and starts a new one off the main thread;
 * its result comes back to SearchSuggestionsConsumer on the main thread. Choosing a suggestion
 * fills the box and submits it. Submitting stores the trimmed text in query, queues it for the
 * history, hides the keyboard and asks every song-list tab already attached under SearchFragment
 * to load again.
 */
package com.bravavel.freedownload.ui.activitys;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.ui.list.SaveRecentSongTask;
import app.music.ui.list.SearchFragment;
import app.music.ui.list.item.BaseSongListFragment;
import app.ui.listeners.SearchBackListener;
import app.ui.listeners.SearchSuggestionsConsumer;
import app.ui.listeners.SuggestionsFetcher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import n.c.a.SupportActivity;

/** Online search: a search box with typed-ahead suggestions over the search page's history and result tabs. */
public class SearchActivity extends SupportActivity {
    public static int UNUSED_FLAG;
    public SearchView searchView;
    public View searchInput;
    public SimpleCursorAdapter suggestionsAdapter;
    public SearchFragment searchFragment;
    public String query;
    /**
     * Only the latest suggestion request; it is disposed before a new one starts and when the
     * activity is destroyed.
     */
    public Disposable suggestionsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        findViewById(R.id.search_back).setOnClickListener(new SearchBackListener(this));
        searchView = findViewById(R.id.search_view);
        searchInput = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // Starts with no cursor; any cursor given to it later must have a "suggestion" column,
        // which both the row layout and onSuggestionClick read.
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[]{"suggestion"}, new int[]{android.R.id.text1}, 0);
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                Cursor cursor = suggestionsAdapter.getCursor();
                if (cursor != null && cursor.moveToPosition(position)) {
                    // Passing true also submits, so this goes on to onQueryTextSubmit and
                    // search(); returning true marks the click handled so SearchView adds nothing
                    // of its own.
                    searchView.setQuery(cursor.getString(cursor.getColumnIndexOrThrow("suggestion")), true);
                }
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                search(text);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                loadSuggestions(text);
                return true;
            }
        });
        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // instead of being added a second time.
        if (savedInstanceState == null) {
            searchFragment = new SearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.search_container, searchFragment).commit();
        } else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_container);
        }
    }

    public void loadSuggestions(String text) {
        // Cancelling first stops a slower, older response from arriving after a newer one; it also
        // runs for empty text, so clearing the box drops any pending request.
        if (suggestionsTask != null) {
            suggestionsTask.dispose();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        suggestionsTask = Observable.create(new SuggestionsFetcher(text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchSuggestionsConsumer(this));
    }

    /** Keeps the query, saves it to the search history and lets the result tabs that are already shown load it. */
    public void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        query = text.trim();
        // The history write is handed to g.e0.a.TaskScheduler rather than run on this thread.
        g.e0.a.TaskScheduler.execute(new SaveRecentSongTask(searchFragment, query));
        hideKeyboard();
        // searchFragment can be null when the lookup in onCreate found no fragment; child
        // fragments that are not song lists or are not added are skipped.
        if (searchFragment != null && searchFragment.isAdded()) {
            for (Fragment fragment : searchFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof BaseSongListFragment && fragment.isAdded()) {
                    ((BaseSongListFragment) fragment).loadData();
                }
            }
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens; clearing focus then takes the cursor out of the search box.
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (suggestionsTask != null) {
            suggestionsTask.dispose();
        }
        // The adapter's last cursor is closed so it is released together with the activity.
        Cursor cursor = suggestionsAdapter.getCursor();
        if (cursor != null) {
            cursor.close();
        }
    }
}
