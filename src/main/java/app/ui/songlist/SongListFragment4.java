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

import app.ads.AdManager;
import app.base.ActivityHolder;
import app.event.SongListUpdateEvent;
import app.player.PlayerManager;
import app.task.BackgroundTask;
import app.task.TaskExecutor;
import app.ui.home.HeaderWrapperAdapter;
import app.ui.home.SongListAdapter;
import app.util.SongUtils;
import app.widget.LoadMoreHelper;

import paging.PageCursor;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongListFragment4 extends ActivityHolder {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public SongListAdapter songAdapter;
    public String url;
    public BackgroundTask<Pair<PageCursor, ArrayList<SongInfo>>> loadTask;
    public PageCursor pageKey;
    public boolean loading = false;
    public boolean hasMore = false;
    public LoadMoreHelper loadMoreHelper;
    public ArrayList<SongInfo> songs = new ArrayList<>();

    public HeaderWrapperAdapter wrapAdapter;

    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ge, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        AdManager.nativeCacheEnabled = false;
        if (loadMoreHelper != null) {
            loadMoreHelper.release();
            loadMoreHelper = null;
        }

        if (loadTask != null)
            TaskExecutor.cancel(loadTask);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdManager.nativeCacheEnabled = true;
        AdManager.loadNativeAd();

        toolbar = (Toolbar) view.findViewById(R.id.a1g);
        toolbar.getMenu().findItem(R.id.ck).setVisible(true);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.ck:
                        if (songs != null && songs.size() > 0) {
                            ArrayList<SongInfo> songs1 = new ArrayList<>();

                            songs1.addAll(songs);

                            Collections.shuffle(songs1);
                            PlayerManager.getInstance().playList(songs1, 0);
                            SongUtils.showToastRes(R.string.nz);
                        }
                        break;
                }
                return false;
            }
        });

        toolbar.setTitle(getArguments().getString("name"));
        toolbar.setNavigationOnClickListener(new DialogOpenListener2(this));
        emptyView = view.findViewById(R.id.ul);

        recyclerView = view.findViewById(R.id.o3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        songAdapter = new SongListAdapter(activity, R.layout.fj, songs);
        wrapAdapter = new HeaderWrapperAdapter(songAdapter);
        recyclerView.setAdapter(wrapAdapter);

        url = getArguments().getString("url");
        emptyView.setVisibility(View.VISIBLE);
        if (loadTask != null)
            TaskExecutor.cancel(loadTask);

        loadTask = new SongLoadTask(SongListFragment4.this);
        TaskExecutor.execute(loadTask);

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongListUpdateEvent event) {
        if (!isAdded())
            return;

        if (songAdapter != null) {
            songAdapter.currentSongId = event.songId;
            songAdapter.notifyDataSetChanged();
        }
    }

    public LoadMoreHelper.LoadMoreListener loadMoreListener = new LoadMoreHelper.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            loading = true;
            if (SongListFragment4.this.loadTask != null)
                TaskExecutor.cancel(SongListFragment4.this.loadTask);
            SongListFragment4 taskSongListFragment = SongListFragment4.this;
            taskSongListFragment.loadTask = new SongLoadTask(taskSongListFragment);
            TaskExecutor.execute(SongListFragment4.this.loadTask);
        }

        @Override
        public boolean hasMoreData() {
            return SongListFragment4.this.hasMore;
        }

        @Override
        public boolean isLoading() {
            return SongListFragment4.this.loading;
        }
    };
}
