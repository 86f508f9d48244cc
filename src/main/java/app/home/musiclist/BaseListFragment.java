/*
 * Shows a paged list in a RecyclerView and leaves the item type, row layout, row binding and extra
 * view setup to subclasses. onViewCreated finds the toolbar, empty, loading and list views, puts a
 * ListAdapter over items inside a HeaderWrapperAdapter, calls initViews, then shows the loading
 * view and starts a SongListLoadTask. paginationCallback starts a further SongListLoadTask on each
 * load-more request, and its answers come from the loading and allItemsLoaded fields.
 * onDestroyView unbinds any paginator, cancels the current task and turns off the native ad cache
 * that onViewCreated turned on.
 */
package app.home.musiclist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.paginate.Paginate;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ui.home.HeaderWrapperAdapter;

/**
 * T is the row type: it is held in items, given to ListAdapter and passed to bindItem for each
 * row.
 */
public abstract class BaseListFragment<T> extends n.c.a.SupportFragment {
    public View emptyView;
    public View loadingView;
    public RecyclerView recyclerView;
    /**
     * ListAdapter receives this list in onViewCreated, and the rows are drawn from it.
     */
    public ArrayList<T> items = new ArrayList<>();
    public g.e0.a.Task<ArrayList<T>> loadTask;
    public Toolbar toolbar;
    public Paginate paginator;
    /**
     * True while a load-more request is in progress; onLoadMore sets it and isLoading() returns
     * it.
     */
    public boolean loading = false;
    // True once paging ends (SongListLoadTask sets it), which is what hasLoadedAllItems() answers.
    public boolean allItemsLoaded = false;
    /**
     * Wraps the ListAdapter so header views can be placed among the rows; it is the adapter
     * actually set on recyclerView.
     */
    public HeaderWrapperAdapter wrapperAdapter;
    public View headerView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbind() so a repeated teardown never reaches the old paginator.
        if (paginator != null) {
            paginator.unbind();
            paginator = null;
        }
        if (loadTask != null) {
            g.e0.a.TaskScheduler.cancel(loadTask);
        }
        // The cache flag is switched off before the native ads are destroyed; it mirrors the true
        // that onViewCreated sets after starting the first load.
        AdManager.nativeCacheEnabled = false;
        AdManager.destroyNativeAds();
    }

    /**
     * The inflated layout must contain both ids; with no toolbar, findViewById returns null and
     * the listener call throws.
     */
    private void setupToolbar(View view) {
        headerView = view.findViewById(R.id.dz);
        toolbar = view.findViewById(R.id.a1g);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);

        emptyView = view.findViewById(R.id.a22);
        recyclerView = view.findViewById(R.id.o3);
        // getItemLayoutId() is called while the adapter is built, so a subclass must already be
        // able to answer it during onViewCreated.
        ListAdapter adapter = new ListAdapter(supportActivity, items);
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // A vertical layout manager is attached after the adapter, and both are in place before
        // initViews and the first load run.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        recyclerView.setHasFixedSize(true);

        loadingView = view.findViewById(R.id.ul);

        // Runs after the list, adapters and loading view are ready and before the first task
        // starts, so a subclass can adjust them first.
        initViews(view, savedInstanceState);

        // The loading view is shown before the task starts; hiding it is left to the code that
        // handles the result.
        loadingView.setVisibility(View.VISIBLE);
        // Any earlier task goes through TaskScheduler.cancel before the field is replaced.
        if (loadTask != null) {
            g.e0.a.TaskScheduler.cancel(loadTask); // Cancel queued or running
        }
        loadTask = new SongListLoadTask(this);
        g.e0.a.TaskScheduler.execute(loadTask);
        // Set only after the first load has been scheduled; onDestroyView sets it back to false.
        AdManager.nativeCacheEnabled = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        return inflater.inflate(R.layout.ao, null);
    }

    /**
     * Before onViewCreated, or without a toolbar, the title is dropped rather than kept for later.
     */
    public void setToolbarTitle(String title) {

        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * Each subclass decides this; the shown base code never calls it.
     */
    public abstract boolean canLoadMore();

    /**
     * Each subclass supplies this; the shown base code never calls it.
     */
    public abstract ArrayList<T> getItems();

    /**
     * Called by ListAdapter.convert for each row, with the row's holder, item and adapter
     * position.
     */
    public abstract void bindItem(g.m0.a.a.e.ViewHolder holder, T item, int position);

    @LayoutRes
    public abstract int getItemLayoutId();

    /**
     * Paginate reads isLoading() and hasLoadedAllItems() to decide whether to ask for more, and
     * calls onLoadMore() to start the next page.
     */
    public Paginate.Callbacks paginationCallback = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // Set before the new task starts, so a second scroll that arrives while this page
            // loads sees isLoading() as true.
            loading = true;
            if (loadTask != null)
                g.e0.a.TaskScheduler.cancel(loadTask); // Cancel queued or running
            loadTask = new SongListLoadTask(BaseListFragment.this);
            g.e0.a.TaskScheduler.execute(loadTask);
        }

        @Override
        public boolean hasLoadedAllItems() {
            return allItemsLoaded;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    };

    /**
     * An inner class, so it can call the enclosing fragment's getItemLayoutId() and bindItem().
     */
    public class ListAdapter extends g.m0.a.a.CommonAdapter<T> {
        public ListAdapter(Context context, List<T> data) {
            super(context, getItemLayoutId(), data);
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, T item, int position) {
            bindItem(holder, item, position);
        }
    }

}
