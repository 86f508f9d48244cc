package app.music.ui.list.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.widget.LoadingEmptyView;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.data.SettingsManager;
import app.data.SongSearch;
import app.ui.home.HeaderWrapperAdapter;
import app.util.MusicSettings;
import app.util.PrefsHolder;

import java.util.ArrayList;

public final class SongListConsumer implements k.a.o.c {
    public final BaseSongListFragment fragment;

    public SongListConsumer(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        BaseSongListFragment fragment = this.fragment;
        ArrayList<SongInfo> songList = (ArrayList<SongInfo>) object;

        String tag = BaseSongListFragment.TAG;
        if (!fragment.isAdded()) {
            return;
        }

        LoadingEmptyView emptyView = fragment.emptyView;
        if (emptyView != null) {
            emptyView.messageView.setVisibility(View.GONE);
            emptyView.progressBar.setVisibility(View.GONE);
            emptyView.progressBar.hide();
        }

        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        String skin = MusicSettings.skinKey;
        PrefsHolder.Prefs prefs = PrefsHolder.getInstance(MusicApp.context);
        skin = StringCrypt.decrypt("");
        if (prefs.preferences.getBoolean(skin, false)) {
            // When the setting is on, a keyword matching one of the fixed patterns shows the error message instead of results
            String keyword = fragment.searchKeyword;
            ArrayList<String> keywords = SongSearch.keywords;
            String lowerKeyword = keyword.toLowerCase();
            boolean matched = lowerKeyword.contains(StringCrypt.decrypt("")) && lowerKeyword.contains(StringCrypt.decrypt(""))
                    || lowerKeyword.contains(StringCrypt.decrypt("")) && lowerKeyword.contains(StringCrypt.decrypt(""));
            if (!matched) {
                String lowerAgain = fragment.searchKeyword.toLowerCase();
                matched = lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt("")) && lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt("")) && lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt("")) && lowerAgain.contains(StringCrypt.decrypt(""))
                        && lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt("")) && lowerAgain.contains(StringCrypt.decrypt(""))
                        && lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt("")) && lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt("")) && lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt(""))
                        || lowerAgain.contains(StringCrypt.decrypt(""));
            }
            if (matched) {
                if (fragment.hasPendingSearch) {
                    fragment.emptyView.setMessage(fragment.hostActivity.getString(R.string.cy));
                }
                return;
            }
        }

        if (fragment.hasPendingSearch) {
            fragment.hasPendingSearch = false;
            fragment.adapterWrapper.headers.b();
            int offset = fragment.adapterWrapper.getItemCount();
            if (songList.size() > 4) {
                View v = g.o.a.b.b();
                if (v == null) {
                    if (SettingsManager.getInstance().isAnyEnabled()) {
                        v = g.o.a.g.a_2.a(fragment.hostActivity);
                    }
                }
                if (v != null) {
                    HeaderWrapperAdapter adapter = fragment.adapterWrapper;
                    HeaderWrapperAdapter.HeaderItem header = new HeaderWrapperAdapter.HeaderItem(v, 2);
                    adapter.headers.h(offset + 2, header);
                }
            }
            fragment.songList.clear();
            fragment.songList.addAll(songList);
            fragment.adapterWrapper.notifyDataSetChanged();
        } else {
            int offset = fragment.adapterWrapper.getItemCount();
            int count = songList.size();
            if (songList.size() > 4) {
                View v = g.o.a.b.b();
                if (v == null) {
                    if (SettingsManager.getInstance().isAnyEnabled()) {
                        v = g.o.a.g.a_2.a(fragment.hostActivity);
                    }
                }
                if (v != null) {
                    HeaderWrapperAdapter adapter = fragment.adapterWrapper;
                    int position = offset + 2;
                    HeaderWrapperAdapter.HeaderItem header = new HeaderWrapperAdapter.HeaderItem(v, position);
                    adapter.headers.h(position, header);
                    ++count;
                }
            }
            fragment.songList.addAll(songList);
            fragment.adapterWrapper.notifyItemRangeInserted(offset, count);
        }

        if (fragment.hasMore()) {
            if (fragment.loadMoreHelper == null) {
                RecyclerView recyclerView2 = fragment.recyclerView;
                if (recyclerView2 != null) {
                    g.c0.a_2.a_3 callback = fragment.loadMoreCallback;
                    if (recyclerView2.getAdapter() == null) {
                        throw new IllegalStateException("Adapter needs to be set!");
                    }
                    if (recyclerView2.getLayoutManager() == null) {
                        throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                    }
                    fragment.loadMoreHelper = new g.c0.b.e_2(recyclerView2, callback, 2, true, g.c0.b.c.a,
                            new g.c0.b.a_2(recyclerView2.getLayoutManager()));
                }
            }

            fragment.loadMoreHelper.a(true);

            fragment.isLoading = false;
            fragment.hasMoreData = false;
        } else {
            g.c0.a_2 helper = fragment.loadMoreHelper;
            if (helper != null) {
                helper.a(false);
                fragment.isLoading = false;
                fragment.hasMoreData = true;
            }
        }
    }
}
