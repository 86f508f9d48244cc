/*
 * Builds a toolbar, an empty view, a progress view and a two-column RecyclerView whose adapter
 * hands each row to bindItem. Loads run through g.e0.a.TaskScheduler, one DataLoadTask at a time:
 * the current task is cancelled before a new one starts in onViewCreated and on load-more, and
 * again in onDestroyView. The loading and exhausted flags are the state Paginate reads through
 * paginationCallback, and onLoadMore sets loading before starting its task.
 */
package app.home.musiclist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.paginate.Paginate;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.listeners.UniformSpacingDecoration;
import app.util.SongUtils;

/**
 * Base for two-column grid lists. Subclasses supply the row layout, binding and data. DataLoadTask
 * fills items and starts pagination once a result reports more pages.
 */
public abstract class BaseGridListFragment<T> extends n.c.a.SupportFragment {

    public Toolbar toolbar;
    public View emptyView;
    public RecyclerView recyclerView;
    public View progressView;

    /**
     * Null until pagination is started; unbound and set back to null in onDestroyView.
     */
    public Paginate pagination;

    /**
     * The adapter wraps this exact list, and DataLoadTask changes it in place, so it must never be
     * reassigned.
     */
    public ArrayList<T> items = new ArrayList<>();
    /**
     * The latest load, kept so it can be cancelled before the next one starts or when the view is
     * destroyed.
     */
    public g.e0.a.Task<ArrayList<T>> loadTask;

    /**
     * Reported to Paginate through isLoading, which keeps it from asking for another page while
     * one is on its way.
     */
    public boolean loading = false;
    public boolean exhausted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params of the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.an, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(R.id.a1g);
        toolbar.setNavigationOnClickListener(new RetryClickListener(this));

        emptyView = view.findViewById(R.id.a22);

        recyclerView = view.findViewById(R.id.o3);

        ItemAdapter adapter = new ItemAdapter(supportActivity, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(MusicApp.context, 2));
        // Tells RecyclerView that content changes do not alter the list's own size, sparing it a
        // full layout pass for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new UniformSpacingDecoration(SongUtils.dpToPx(8.0F)));
        // The list padding uses the same 8dp value as the item spacing decoration.
        recyclerView.setPadding(SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F));

        progressView = view.findViewById(R.id.ul);

        // onViewReady runs before the first load so subclasses can set state from their arguments
        // that getItems depends on.
        onViewReady(view, savedInstanceState);

        // DataLoadTask hides the progress view again when results arrive.
        progressView.setVisibility(View.VISIBLE);
        // The previous load is cancelled before the new one is started and stored, so loadTask
        // always refers to the latest task.
        if(loadTask != null) g.e0.a.TaskScheduler.cancel(loadTask);
        g.e0.a.TaskScheduler.execute(loadTask = new DataLoadTask<>(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing pagination lets a recreated view build a new one for its new RecyclerView.
        if(pagination != null) {
            pagination.unbind();
            pagination = null;
        }

        // Cancels the load in flight as the views it would fill are going away.
        if(loadTask != null) g.e0.a.TaskScheduler.cancel(loadTask);
    }

    public Paginate.Callbacks paginationCallback = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // loading must be set before the task starts so DataLoadTask appends the page instead
            // of replacing the list.
            loading = true;

            if(loadTask != null) g.e0.a.TaskScheduler.cancel(loadTask);
            g.e0.a.TaskScheduler.execute(loadTask = new DataLoadTask<>(BaseGridListFragment.this));
        }

        @Override
        public boolean hasLoadedAllItems() {
            // Becomes true after a page comes back empty or hasMore() returns false.
            return exhausted;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    };

    /**
     * Called by ItemAdapter.convert for each row with the holder, the item and its position.
     */
    public abstract void bindItem(g.m0.a.a.e.ViewHolder holder, T item, int index);

    public abstract int getLayoutId();

    /**
     * Source of the rows that DataLoadTask puts into items.
     */
    public abstract ArrayList<T> getItems();

    /**
     * The toolbar, views and adapter are already set up when this runs.
     */
    public abstract void onViewReady(View view, Bundle savedInstanceState);

    /**
     * Has no effect before onViewCreated has found the toolbar.
     */
    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Checked after each non-empty result. False stops paging and marks the list exhausted.
     */
    public abstract boolean hasMore();

    public class ItemAdapter extends g.m0.a.a.CommonAdapter<T> {

        public ItemAdapter(Context context, List<T> dataItems) {
            // getLayoutId is called while the adapter is built, so a subclass must be able to
            // answer it by onViewCreated.
            super(context, getLayoutId(), dataItems);
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, T item, int index) {
            BaseGridListFragment.this.bindItem(holder, item, index);
        }
    }

}
