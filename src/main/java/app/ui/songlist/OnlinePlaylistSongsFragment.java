/*
 * Shows an online playlist's songs with paged loading. onViewCreated turns on native ad caching,
 * sets up the toolbar with a shuffle action, builds a SongListAdapter over songs wrapped in a
 * HeaderWrapperAdapter, reads the "url" argument and starts a SongLoadTask. loadMoreListener
 * starts a new SongLoadTask for each further page, and loading and hasLoadedAllItems tell the
 * paging helper whether to ask for more. onDestroyView undoes the EventBus registration and the ad
 * caching and cancels the running task, while updateUI marks the playing song on each SongIdEvent.
 */
package app.ui.songlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.paginate.Paginate;

import app.ads.AdManager;
import app.event.SongIdEvent;
import app.ui.home.HeaderWrapperAdapter;
import app.ui.home.SongListAdapter;
import app.util.SongUtils;


import java.util.ArrayList;
import java.util.Collections;

import n.c.a.SupportFragment;
import s.d.a.a.Page;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlinePlaylistSongsFragment extends SupportFragment {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public SongListAdapter songAdapter;
    public String url;
    /**
     * Only one load task is kept; every start cancels the previous one first.
     */
    public g.e0.a.Task<Pair<Page, ArrayList<SongInfo>>> loadTask;
    public Page pageKey;
    public boolean loading = false;
    // True once paging ends (SongLoadTask sets it); hasLoadedAllItems() answers it.
    public boolean hasLoadedAllItems = false;
    public Paginate loadMoreHelper;
    public ArrayList<SongInfo> songs = new ArrayList<>();

    public HeaderWrapperAdapter wrapAdapter;

    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the layout root's layout parameters are not
        // applied.
        return inflater.inflate(R.layout.ge, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register made in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this);

        // Turned off here to pair with the true set in onViewCreated.
        AdManager.nativeCacheEnabled = false;
        if (loadMoreHelper != null) {
            loadMoreHelper.unbind();
            loadMoreHelper = null;
        }

        if (loadTask != null)
            g.e0.a.TaskScheduler.cancel(loadTask);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdManager.nativeCacheEnabled = true;
        AdManager.loadNativeAd();

        toolbar = view.findViewById(R.id.a1g);
        toolbar.getMenu().findItem(R.id.ck).setVisible(true);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.ck:
                        // Shuffles a copy, so the shown order of songs stays as loaded, and the
                        // queue starts at the copy's first song.
                        if (songs != null && songs.size() > 0) {
                            ArrayList<SongInfo> shuffledSongs = new ArrayList<>();

                            shuffledSongs.addAll(songs);

                            Collections.shuffle(shuffledSongs);
                            g.y.b.StarrySky.with().playMusic(shuffledSongs, 0);
                            SongUtils.showToastRes(R.string.nz);
                        }
                        break;
                }
                // Returning false leaves the menu click unconsumed.
                return false;
            }
        });

        // A null Bundle throws here, so arguments must be set before the view is created.
        toolbar.setTitle(getArguments().getString("name"));
        toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
        emptyView = view.findViewById(R.id.ul);

        recyclerView = view.findViewById(R.id.o3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        // The adapter shares the songs list, so changes to songs show once the adapter is
        // notified.
        songAdapter = new SongListAdapter(supportActivity, R.layout.fj, songs);
        wrapAdapter = new HeaderWrapperAdapter(songAdapter);
        recyclerView.setAdapter(wrapAdapter);

        // url is read before the first SongLoadTask is created.
        url = getArguments().getString("url");
        // The empty view starts out visible.
        emptyView.setVisibility(View.VISIBLE);
        if (loadTask != null)
            g.e0.a.TaskScheduler.cancel(loadTask);

        loadTask = new SongLoadTask(OnlinePlaylistSongsFragment.this);
        g.e0.a.TaskScheduler.execute(loadTask);

        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongIdEvent event) {
        // Events that arrive while the fragment is detached are ignored.
        if (!isAdded())
            return;

        if (songAdapter != null) {
            // Stores the playing song id on the adapter and redraws every row.
            songAdapter.currentSongId = event.songId;
            songAdapter.notifyDataSetChanged();
        }
    }

    public Paginate.Callbacks loadMoreListener = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // loading is set before the task starts, so isLoading reports true to the paging
            // helper while the page loads.
            loading = true;
            if (OnlinePlaylistSongsFragment.this.loadTask != null)
                g.e0.a.TaskScheduler.cancel(OnlinePlaylistSongsFragment.this.loadTask);
            OnlinePlaylistSongsFragment.this.loadTask = new SongLoadTask(OnlinePlaylistSongsFragment.this);
            g.e0.a.TaskScheduler.execute(OnlinePlaylistSongsFragment.this.loadTask);
        }

        @Override
        public boolean hasLoadedAllItems() {
            return OnlinePlaylistSongsFragment.this.hasLoadedAllItems;
        }

        @Override
        public boolean isLoading() {
            return OnlinePlaylistSongsFragment.this.loading;
        }
    };
}
