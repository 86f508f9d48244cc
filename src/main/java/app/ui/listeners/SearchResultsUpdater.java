package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SearchResultsUpdater implements Runnable {
    public final SearchMusicCallback holder;
    public final ArrayList results;

    public SearchResultsUpdater(SearchMusicCallback holder, ArrayList songs) {
        this.holder = holder;
        this.results = songs;
    }

    @Override
    public void run() {
        if (this.results != null) {
            holder.activity.songs.clear();
            holder.activity.songs.addAll(this.results);
            RecyclerView.Adapter adapter = holder.activity.recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
            // The refresh indicator is stopped after 2 s
            holder.activity.refreshLayout.postDelayed(() -> holder.activity.refreshLayout.setRefreshing(false), 2000);
        }
    }
}
