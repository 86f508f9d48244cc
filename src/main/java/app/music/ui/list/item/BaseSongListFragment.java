/*
 * Base fragment for a song list shown inside a SearchActivity, which loads songs for the current
 * search keyword and pages further results as the list scrolls. onAttach must run first because it
 * stores the host activity that onViewCreated, loadData and loadSongs all read. loadSongs runs
 * SongLoadSubscriber on an io thread and hands its result or error to SongListConsumer or
 * LoadErrorConsumer on the main thread. Paging state is shared through isLoading and
 * allItemsLoaded, which the Paginate callbacks report. EventBus SongIdEvent messages move the
 * highlight of the playing song in the adapter.
 */
package app.music.ui.list.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.bravavel.freedownload.ui.activitys.SearchActivity;
import com.bravavel.freedownload.ui.widget.LoadingEmptyView;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.paginate.Paginate;

import app.event.SongIdEvent;
import app.music.StringCrypt;
import app.music.ui.list.ChartSongLoader;
import app.music.ui.list.LocalSongFragment;
import app.music.ui.list.OnlineSongFragment;
import app.music.ui.list.PagedSongLoader;
import app.music.ui.list.SongListLoader;
import app.music.ui.list.UrlSongLoader;
import app.ui.home.HeaderWrapperAdapter;
import app.ui.home.SongListAdapter;
import app.util.SongUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSongListFragment extends LazyLoadFragment {

    public static final String TAG = BaseSongListFragment.class.getSimpleName();

    /**
     * Both fields hold the same activity object, set in onAttach; searchActivity is the typed view
     * used for its query and input field.
     */
    public SearchActivity searchActivity;
    public AppCompatActivity hostActivity;

    /**
     * Last keyword searched; it lives on the fragment instance, so it outlasts destruction of the
     * view.
     */
    public String searchKeyword;

    public RecyclerView recyclerView;
    public HeaderWrapperAdapter adapterWrapper;
    public SongListAdapter songAdapter;
    public LoadingEmptyView emptyView;
    public ExtendedFloatingActionButton floatingButton;

    /**
     * The same list instance is handed to SongListAdapter in onViewCreated.
     */
    public ArrayList<SongInfo> songList = new ArrayList<>();
    /**
     * Volatile so a write made on the main thread is visible to the io thread that the load runs
     * on.
     */
    public volatile boolean hasPendingSearch = false;
    /**
     * Handle of the load in flight; at most one is kept, and a new load or view destruction
     * disposes it.
     */
    public Disposable subscription;


    public Paginate loadMoreHelper;
    /**
     * Read by Paginate through loadMoreCallback to decide whether another page may be requested.
     */
    public boolean isLoading;
    public boolean allItemsLoaded;
    public Paginate.Callbacks loadMoreCallback = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // Set before the request so that a Paginate poll during the load sees a busy state and
            // does not ask for the same page twice.
            isLoading = true;
            loadSongs();
        }

        @Override
        public boolean hasLoadedAllItems() {
            return allItemsLoaded;
        }

        @Override
        public boolean isLoading() {
            return isLoading;
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The EventBus registration below pairs with the unregister in onDestroyView, so each view
        // lifetime registers exactly once; EventBus throws if the same subscriber is registered
        // twice.
        super.onViewCreated(view, savedInstanceState);
        // subscribe to UI update events
        EventBus.getDefault().register(this);


        this.emptyView = view.findViewById(R.id.o_);

        //restore state
        if (savedInstanceState != null) {
            // Only a recreated fragment restores the keyword here; a fragment whose view is merely
            // rebuilt keeps its field.
            this.searchKeyword = savedInstanceState.getString(StringCrypt.decrypt(""));
        }

        this.floatingButton = view.findViewById(R.id.nm);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch covers a null searchActivity or searchInput, so a tap before
                // attachment does nothing.
                try {
                    // focus the search input and show the soft keyboard
                    SearchActivity activity = searchActivity;
                    activity.searchInput.setFocusable(true);
                    activity.searchInput.requestFocusFromTouch();
                    View currentFocus = activity.getCurrentFocus();
                    // The keyboard is only requested when a view actually holds focus after
                    // requestFocusFromTouch.
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService(StringCrypt.decrypt("")))
                                .showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });


        // listen for keyboard visibility changes until the activity is destroyed
        SearchActivity activity = this.searchActivity;
        KeyboardVisibilityEvent.setEventListener(activity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
            }
        });

        songAdapter = new SongListAdapter(hostActivity, R.layout.fj, this.songList);
        // onChanged fires only for notifyDataSetChanged, not for range notifications, and it only
        // shows the empty message; nothing here hides it again when rows appear.
        songAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (songAdapter.getItemCount() < 1) {
                    emptyView.showEmpty(hostActivity.getString(R.string.np));
                }
            }
        });
        // The wrapper, not songAdapter, is set on the RecyclerView, so positions seen by the list
        // may include header rows.
        this.adapterWrapper = new HeaderWrapperAdapter(songAdapter);


        this.recyclerView = view.findViewById(R.id.v5);
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));


        // Any touch on the list hides the search keyboard.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    searchActivity.hideKeyboard();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and rows
                // still get clicks.
                return false;
            }
        });

        this.recyclerView.setAdapter(adapterWrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the content moves up (scrolling down), which shrinks the
                // button; dy of 0 leaves it as it is.
                if (dy > 0) {
                    floatingButton.shrink();
                } else if (dy < 0) {
                    floatingButton.extend();
                }
            }
        });


        // Fires both for a keyword restored from the bundle and for one kept on the fragment when
        // its view was rebuilt.
        if (!TextUtils.isEmpty(searchKeyword)) {
            // a new view loads the list again from its first page
            resetPaging();
            hasPendingSearch = true;
            loadSongs();
        }
    }

    /**
     * Takes the activity's query only when it is non-empty and differs from the keyword already
     * shown, so revisiting a tab with an unchanged query does not reload.
     */
    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(searchActivity.query) && !searchActivity.query.equals(searchKeyword)) {
            searchKeyword = searchActivity.query;
            search(searchKeyword);
        }
    }


    /**
     * Final so every subclass loads through the same thread and disposal handling.
     */
    public final void loadSongs() {
        // Without an attached host the load is skipped entirely.
        if (searchActivity == null) return;
        // Disposing the previous load means only the latest request can reach the consumers, so
        // results for an older keyword or page are dropped.
        if ((this.subscription != null) && (!this.subscription.isDisposed())) {
            this.subscription.dispose();
        }
        // load songs asynchronously and deliver the result to the consumers
        SongLoadSubscriber subscriber = new SongLoadSubscriber(this);
        // Observable.create takes SongLoadSubscriber as the source; subscribeOn moves that work
        // off the main thread, and observeOn brings the result back so the consumers can touch
        // views.
        this.subscription = Observable.create(subscriber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SongListConsumer(this), new LoadErrorConsumer(this));
    }


    public abstract boolean hasMore();

    public abstract void resetPaging();

    public abstract ArrayList<SongInfo> getSongs();

    /**
     * Delivered on the main thread so the adapter can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongIdEvent msg) {
        // Events may arrive while the fragment is detached or before its view built the adapter;
        // both cases are ignored.
        if (this.isAdded() && songAdapter != null) {
            songAdapter.currentSongId = msg.songId;
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a type code from 1 to 6 to a concrete list fragment; all six classes are subclasses of
     * this one.
     */
    public static BaseSongListFragment createFragment(int type) {
        switch (type) {
            case 1:
                return new LocalSongFragment();
            case 2:
                return new OnlineSongFragment();
            case 3:
                return new UrlSongLoader();
            case 4:
                return new PagedSongLoader();
            case 5:
                return new ChartSongLoader();
            case 6:
                return new SongListLoader();
            default:
                // Any other code returns null, so callers must check the result.
                return null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity; any other activity throws ClassCastException here.
        this.searchActivity = (SearchActivity) (getActivity());
        this.hostActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ap, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // the load-more helper goes with the list it is bound to; the next page builds one on the new list
        if (loadMoreHelper != null) {
            loadMoreHelper.unbind();
            loadMoreHelper = null;
        }
        // Drops the reference to the destroyed list; the fragment instance may outlive its view.
        this.recyclerView = null;
        // unsubscribe from UI update events
        EventBus.getDefault().unregister(this);
        // Disposing stops a late result from updating views that no longer exist.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }


    /**
     * Starts a fresh search from the first page; an empty keyword or a detached fragment is
     * ignored.
     */
    public void search(String keyword) {
        try {
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            if (!isAdded()) return;
            searchKeyword = keyword;
            // Paging is reset before loading so the new keyword starts at its first page rather
            // than continuing the old one.
            resetPaging();
            hasPendingSearch = true;
            loadSongs();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
