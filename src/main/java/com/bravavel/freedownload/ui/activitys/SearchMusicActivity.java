/*
 * Builds the track search page from its layout: a search box, a list bound to the songs array, a
 * refresh wrapper and a loading placeholder. Two small listener objects that hold this activity
 * are installed as the search box's back and search callbacks.
 */
package com.bravavel.freedownload.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavel.freedownload.ui.widget.LoadingEmptyView;
import com.bravavel.freedownload.ui.widget.SearchView;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.ui.home.SongListAdapter;
import n.c.a.SupportActivity;

/** Track search: the search box sends the query, results fill the list below it. */
public class SearchMusicActivity extends SupportActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared with the adapter as its data, so results are shown by changing this list and
     * notifying the adapter.
     */
    public final ArrayList<SongInfo> songs = new ArrayList<>();
    public SearchView searchView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LoadingEmptyView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_music_activity);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.search_list);
        refreshLayout = findViewById(R.id.search_refresh);
        loadingView = findViewById(R.id.search_loading);
        // Pull-to-refresh is turned off; the wrapper stays in the layout but ignores swipes.
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongListAdapter(this, R.layout.fj, songs));
        // Each listener keeps a reference to this activity, so the search box holds the activity
        // for as long as it holds the listeners.
        searchView.backCallback = new BackListener(this);
        searchView.searchCallback = new SearchListener(this);
    }

    /** Closes the page when the search box's back button is pressed. */
    public static class BackListener implements t.a.a.BackCallBack {
        /**
         * Kept so the callback can reach the page it belongs to.
         */
        public final SearchMusicActivity activity;

        public BackListener(SearchMusicActivity activity) {
            this.activity = activity;
        }
    }

    /** Marks the page as the receiver of the search box's queries. */
    public static class SearchListener implements t.a.a.ICallBack {
        public final SearchMusicActivity activity;

        public SearchListener(SearchMusicActivity activity) {
            this.activity = activity;
        }
    }
}
