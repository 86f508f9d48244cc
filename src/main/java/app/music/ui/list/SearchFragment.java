/*
 * Shows the search history as a tappable list with a clear-history header. When settings allow, it
 * also shows a tabbed pager of result pages whose selected tab is remembered in preferences.
 * onAttach captures the activity. onViewCreated then wires the list, starts a background history
 * load through HistoryLoader and SearchResultConsumer, builds the pager and registers with
 * EventBus. onDestroyView saves the tab, disposes the load and unregisters. Each later
 * SearchHistoryEvent reloads the history on a background thread and pushes it through the same
 * consumer on the UI thread.
 */
package app.music.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.data.SettingsManager;
import app.music.event.SearchHistoryEvent;
import app.model.Payload;
import app.music.ui.home.SongListAdapter;
import app.util.PrefsHolder;

import e.b0.MusicLibraryHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment {
    public TabLayout tabLayout;
    public MainPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * The same list instance is given to SongListAdapter, so SearchResultConsumer changes it in
     * place with clear and addAll rather than replacing it.
     */
    public ArrayList<Payload> history = new ArrayList<>();
    public AppCompatActivity activity;
    public RecyclerView recyclerView;
    public Disposable disposable;
    /**
     * Kept so updateSearchHistory can reuse the same copy-and-header logic as the initial load.
     */
    public SearchResultConsumer historyConsumer;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pagerAdapter is set only when the pager was built in onViewCreated, so this check also
        // guarantees viewPager is not null.
        if (this.pagerAdapter != null) {
            int currentItem = this.viewPager.getCurrentItem();
            PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), currentItem);
        }

        // Stops the history load from delivering results to a view that no longer exists.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

        // Pairs with the registration at the end of onViewCreated, which runs each time the view
        // is created.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewPager = view.findViewById(R.id.a2w);
        this.tabLayout = view.findViewById(R.id.zj);
        this.recyclerView = view.findViewById(R.id.ly);
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        this.recyclerView.setHasFixedSize(true);
        SongListAdapter adapter = new SongListAdapter(this.activity, R.layout.gt, this.history, this.recyclerView);
        // set click listener for elements
        adapter.tagClickListener = new TagClickListener(this);

        // The wrapper, not the inner adapter, is set on the RecyclerView, and SearchResultConsumer
        // adds the header to it later.
        g.m0.a.a.g.HeaderAndFooterWrapper adapterWrapper = new g.m0.a.a.g.HeaderAndFooterWrapper<>(adapter);

        //header
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        // The header is inflated but not attached here; SearchResultConsumer adds it only once the
        // history is non-empty.
        View headerView = layoutInflater.inflate(R.layout.gs, this.recyclerView, false);

        // Tapping the header opens the confirmation dialog for clearing the history.
        headerView.setOnClickListener(new ClearHistoryClickListener(this));

        // set the adapter
        this.recyclerView.setAdapter(adapterWrapper);
        // load the search history in the background and show it on the main thread
        Observable<ArrayList<Payload>> historySource = Observable.create(HistoryLoader.INSTANCE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.historyConsumer = new SearchResultConsumer(this, adapterWrapper, headerView);
        this.disposable = historySource.subscribe(this.historyConsumer);

        // The pager is built only when SettingsManager reports any option enabled and both views
        // exist in the layout.
        if (SettingsManager.getInstance().isAnyEnabled() && this.viewPager != null && this.tabLayout != null) {
            // pager setup
            this.pagerAdapter = new MainPagerAdapter(this.getChildFragmentManager(), 0);
            this.viewPager.setAdapter(this.pagerAdapter);
            // Keeps every page alive, so switching tabs does not recreate them.
            this.viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
            // tab layout setup
            this.tabLayout.setupWithViewPager(this.viewPager);
            try {
                // Restores the tab saved in onDestroyView, which uses a key from the same call,
                // and defaults to the first tab; a failure is printed and the pager stays on its
                // current tab.
                this.viewPager.setCurrentItem(PrefsHolder.getInstance(MusicApp.context).prefs.getInt(StringCrypt.decrypt(""), 0));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (AppCompatActivity) this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout parameters are applied to the root
        // view.
        return inflater.inflate(R.layout.gq, null);
    }

    /**
     * BACKGROUND mode runs this off the main thread, so the history read happens here and only the
     * view changes go into the Runnable.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void updateSearchHistory(SearchHistoryEvent event) {
        final ArrayList<Payload> results = MusicLibraryHelper.getSearchHistory();
        g.e0.a.TaskScheduler.runOnUIThread(this.activity, new Runnable() {
            @Override
            public void run() {
                // A null or empty history hides the whole list, header included, but leaves
                // fragment.history as it was.
                if (results == null || results.size() == 0) {
                    if (SearchFragment.this.recyclerView != null)
                        SearchFragment.this.recyclerView.setVisibility(View.GONE);
                } else if (SearchFragment.this.recyclerView != null) {
                    SearchFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    // Calling accept directly still runs its isFinishing check, the copy into
                    // history and the one-time header insertion.
                    SearchFragment.this.historyConsumer.accept(results);
                }
            }
        });
    }
}
