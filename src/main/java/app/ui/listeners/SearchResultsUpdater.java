/*
 * Runnable that puts a finished search result into the SearchActivity reached through the
 * callback. It replaces the song list in place, refreshes the recycler view's adapter and
 * schedules the refresh indicator to stop.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SearchResultsUpdater implements Runnable {
    public final SearchMusicCallback callback;
    public final ArrayList results;

    public SearchResultsUpdater(SearchMusicCallback callback, ArrayList songs) {
        this.callback = callback;
        this.results = songs;
    }

    @Override
    public void run() {
        // A null result changes nothing, leaving the old list and the refresh indicator as they
        // were.
        if (this.results != null) {
            callback.activity.songs.clear();
            callback.activity.songs.addAll(this.results);
            RecyclerView.Adapter adapter = callback.activity.recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
            // The refresh indicator is stopped after 2 s
            callback.activity.refreshLayout.postDelayed(() -> callback.activity.refreshLayout.setRefreshing(false), 2000);
        }
    }
}
