/*
 * Handles a page of songs delivered to a song-list fragment. It hides the loading view, shows the
 * list, and then either replaces the list for the first page of a pending search or appends to it;
 * either way it may add an ad header. It then sets up or updates the Paginate helper from hasMore.
 * When a stored boolean preference is set and the keyword matches one of the fixed substring
 * patterns, it stops before touching the list.
 */
package app.music.ui.list.item;

import com.paginate.Paginate;

import io.reactivex.functions.Consumer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.widget.LoadingEmptyView;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.data.SettingsManager;
import app.ui.home.HeaderWrapperAdapter;
import app.util.MusicSettings;
import app.util.PrefsHolder;

import java.util.ArrayList;

public final class SongListConsumer implements Consumer<ArrayList<SongInfo>> {
    public final BaseSongListFragment fragment;

    public SongListConsumer(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(ArrayList<SongInfo> songList) {
        // Results that arrive after the fragment is detached are dropped.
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
        if (prefs.prefs.getBoolean(skin, false)) {
            // When the setting is on, a keyword matching one of the fixed patterns shows the error message instead of results
            String keyword = fragment.searchKeyword;
            String lowerKeyword = keyword.toLowerCase();
            boolean matched = lowerKeyword.contains(StringCrypt.decrypt("")) && lowerKeyword.contains(StringCrypt.decrypt(""))
                    || lowerKeyword.contains(StringCrypt.decrypt("")) && lowerKeyword.contains(StringCrypt.decrypt(""));
            if (!matched) {
                String lowerAgain = fragment.searchKeyword.toLowerCase();
                // Because && binds tighter than ||, each three-part term needs all three
                // substrings, each pair needs both, and each single term needs only one.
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
                // hasPendingSearch is not cleared on this path, and the list and paging state are
                // left as they were.
                if (fragment.hasPendingSearch) {
                    fragment.emptyView.setMessage(fragment.hostActivity.getString(R.string.cy));
                }
                return;
            }
        }

        if (fragment.hasPendingSearch) {
            fragment.hasPendingSearch = false;
            fragment.adapterWrapper.headers.clear();
            int offset = fragment.adapterWrapper.getItemCount();
            // An ad is placed only when the page has at least five songs. The native ad view is
            // tried first, and a second ad source is used only when it returns null and some ad
            // setting is enabled.
            if (songList.size() > 4) {
                View v = app.ads.AdManager.obtainNativeAdView();
                if (v == null) {
                    if (SettingsManager.getInstance().isAnyEnabled()) {
                        v = app.ads2.AdManager.getAdView(fragment.hostActivity);
                    }
                }
                if (v != null) {
                    HeaderWrapperAdapter adapter = fragment.adapterWrapper;
                    HeaderWrapperAdapter.Header header = new HeaderWrapperAdapter.Header(v, 2);
                    adapter.headers.put(offset + 2, header);
                }
            }
            // Replacing the contents and calling notifyDataSetChanged redraws the whole list for a
            // new search.
            fragment.songList.clear();
            fragment.songList.addAll(songList);
            fragment.adapterWrapper.notifyDataSetChanged();
        } else {
            // offset is the item count before the append, and the inserted range starts there.
            // count grows by one when an ad header is added, so the range covers it. Example: with
            // 10 items and 6 new songs plus an ad, the ad is keyed at 12 and
            // notifyItemRangeInserted(10, 7) covers positions 10 to 16.
            int offset = fragment.adapterWrapper.getItemCount();
            int count = songList.size();
            if (songList.size() > 4) {
                View v = app.ads.AdManager.obtainNativeAdView();
                if (v == null) {
                    if (SettingsManager.getInstance().isAnyEnabled()) {
                        v = app.ads2.AdManager.getAdView(fragment.hostActivity);
                    }
                }
                if (v != null) {
                    HeaderWrapperAdapter adapter = fragment.adapterWrapper;
                    int position = offset + 2;
                    HeaderWrapperAdapter.Header header = new HeaderWrapperAdapter.Header(v, position);
                    adapter.headers.put(position, header);
                    ++count;
                }
            }
            fragment.songList.addAll(songList);
            fragment.adapterWrapper.notifyItemRangeInserted(offset, count);
        }

        // Paginate is built on the first page that reports more data, with a trigger threshold of
        // 2 items and a loading row. It needs the adapter and layout manager already set on the
        // RecyclerView, and throws otherwise.
        if (fragment.hasMore()) {
            if (fragment.loadMoreHelper == null) {
                if (recyclerView != null) {
                    Paginate.Callbacks callback = fragment.loadMoreCallback;
                    if (recyclerView.getAdapter() == null) {
                        throw new IllegalStateException("Adapter needs to be set!");
                    }
                    if (recyclerView.getLayoutManager() == null) {
                        throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                    }
                    fragment.loadMoreHelper = Paginate.with(recyclerView, callback)
                            .setLoadingTriggerThreshold(2)
                            .addLoadingListItem(true)
                            .build();
                }
            }

            fragment.loadMoreHelper.setHasMoreDataToLoad(true);

            // This page's load has finished, and allItemsLoaded records that paging has not
            // reached the end.
            fragment.isLoading = false;
            fragment.allItemsLoaded = false;
        } else {
            Paginate helper = fragment.loadMoreHelper;
            // With no helper yet, the loading flags are left unchanged.
            if (helper != null) {
                helper.setHasMoreDataToLoad(false);
                fragment.isLoading = false;
                fragment.allItemsLoaded = true;
            }
        }
    }
}
