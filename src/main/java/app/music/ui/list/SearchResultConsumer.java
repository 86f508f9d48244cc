/*
 * Copies a loaded history list into the fragment's shared list and adds the clear-history header
 * the first time the list is non-empty. It then refreshes the RecyclerView. It does nothing when
 * the activity is finishing.
 */
package app.music.ui.list;

import android.view.View;

import androidx.collection.SparseArrayCompat;

import app.model.Payload;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class SearchResultConsumer implements Consumer<ArrayList<Payload>> {
    public final SearchFragment fragment;
    public final g.m0.a.a.g.HeaderAndFooterWrapper adapter;
    public final View headerView;

    @Override
    public final void accept(ArrayList<Payload> list) {
        if (!fragment.activity.isFinishing()) {
            fragment.history.clear();
            fragment.history.addAll(list);
            // The header is added at most once, only while the wrapper has no headers; with none,
            // the key is 0 + 200000 = 200000.
            if (fragment.history.size() > 0 && adapter.headerViews.size() == 0) {
                SparseArrayCompat<View> views = adapter.headerViews;
                views.put(views.size() + 200000, headerView);
            }

            // The RecyclerView's adapter is the wrapper, so both the header and the history rows
            // are rebound.
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    public SearchResultConsumer(SearchFragment fragment, g.m0.a.a.g.HeaderAndFooterWrapper adapter, View headerView) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.headerView = headerView;
    }
}
