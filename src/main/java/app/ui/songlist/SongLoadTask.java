/*
 * Fetches the page of fragment.url named by fragment.pageKey in doInBackground, then merges it in
 * onSuccess. When fragment.loading is set, the page is appended to fragment.songs; otherwise it
 * replaces them and clears the wrapper's headers first. Both paths may place one native ad view as
 * a header two positions after the old end, once more than four songs are already shown. A
 * non-empty page with a next key creates the Paginate helper on first use and keeps paging open.
 * Any other result closes paging if a helper already exists.
 */
package app.ui.songlist;

import android.util.Pair;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.paginate.Paginate;

import java.util.ArrayList;

import app.ads.AdManager;
import app.data.SettingsManager;
import app.data.SongSearch;
import app.ui.home.HeaderWrapperAdapter;
import s.d.a.a.Page;

/**
 * Loads one page of songs for OnlinePlaylistSongsFragment, then applies it to the fragment's list, adapter
 * and paging fields.
 */
public class SongLoadTask extends g.e0.a.Task<Pair<Page, ArrayList<SongInfo>>> {
    /**
     * Supplies url and pageKey as input, and receives songs, headers, pageKey and the paging flags
     * as output.
     */
    public final OnlinePlaylistSongsFragment fragment;

    public SongLoadTask(OnlinePlaylistSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Pair<Page, ArrayList<SongInfo>> doInBackground() throws InterruptedException {
        // Any failure, including an Error, is logged and becomes a null result, which onSuccess() handles
        // like an empty page.
        try {
            return SongSearch.searchSongPage(fragment.url, fragment.pageKey);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    @Override
    public void onSuccess(Pair<Page, ArrayList<SongInfo>> result) {
        // Hidden for every result, empty or not; this method never shows it again.
        fragment.emptyView.setVisibility(View.GONE);
        if (result != null && result.second != null && result.second.size() > 0) {
            // The key changes only for a non-empty page, so after an empty or failed page the
            // previous key stays.
            fragment.pageKey = result.first;
            // loading true takes the append path, and false replaces the whole list.
            if (fragment.loading) {
                // Worked example: with 20 rows shown and a page of 10 songs, position is 20, an ad
                // header goes to key 22, and insertedCount becomes 11, so rows 20 to 30 are
                // reported as inserted.
                int position = fragment.wrapAdapter.getItemCount();
                int insertedCount = result.second.size();
                // The count checked is the song list before the new page is added, so the first
                // pages, up to four songs, get no ad.
                if (fragment.songs.size() > 4) {
                    View adView = AdManager.obtainNativeAdView();
                    // Falls back to the second ad source only when the first has no view ready and
                    // at least one setting is enabled.
                    if (adView == null && SettingsManager.getInstance().isAnyEnabled()) {
                        adView = app.ads2.AdManager.getAdView(fragment.supportActivity);
                    }
                    if (adView != null) {
                        fragment.wrapAdapter.headers.put(position + 2, new HeaderWrapperAdapter.Header(adView, position + 2));
                        insertedCount++;
                    }
                }
                // Songs are added after the header is placed, and the single range notification
                // covers the new songs plus the ad when there is one.
                fragment.songs.addAll(result.second);
                fragment.wrapAdapter.notifyItemRangeInserted(position, insertedCount);
            } else {
                // Headers are cleared first so earlier ads do not carry over into the replaced
                // list.
                fragment.wrapAdapter.headers.clear();
                // Read before songs.clear(), so the ad key is based on the old row count, not on
                // the new page.
                int position = fragment.wrapAdapter.getItemCount();
                if (fragment.songs.size() > 4) {
                    View adView = AdManager.obtainNativeAdView();
                    if (adView == null && SettingsManager.getInstance().isAnyEnabled()) {
                        adView = app.ads2.AdManager.getAdView(fragment.supportActivity);
                    }
                    if (adView != null) {
                        fragment.wrapAdapter.headers.put(position + 2, new HeaderWrapperAdapter.Header(adView, position + 2));
                    }
                }
                fragment.songs.clear();
                fragment.songs.addAll(result.second);
                // The whole list was swapped, so a full refresh is reported instead of a range.
                fragment.wrapAdapter.notifyDataSetChanged();
            }
            if (fragment.pageKey != null) {
                // The helper is built only once, and only if the RecyclerView exists, on the first
                // page that has a next key.
                if (fragment.loadMoreHelper == null && fragment.recyclerView != null) {
                    // Paginate needs the adapter and layout manager already set; these checks fail
                    // fast before building the helper.
                    if (fragment.recyclerView.getAdapter() == null) {
                        throw new IllegalStateException("Adapter needs to be set!");
                    }
                    if (fragment.recyclerView.getLayoutManager() == null) {
                        throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                    }
                    // Asks for more when 5 rows remain below the visible area, and shows a loading
                    // row at the end of the list.
                    fragment.loadMoreHelper = Paginate.with(fragment.recyclerView, fragment.loadMoreListener)
                            .setLoadingTriggerThreshold(5)
                            .addLoadingListItem(true)
                            .build();
                }
                // A non-null page key ends with setHasMoreDataToLoad(true) and hasLoadedAllItems false.
                // Otherwise, when a helper exists, the code below calls setHasMoreDataToLoad(false)
                // and sets hasLoadedAllItems true.
                fragment.loadMoreHelper.setHasMoreDataToLoad(true);
                fragment.loading = false;
                fragment.hasLoadedAllItems = false;
                return;
            }
            // With no next key and no helper, the method returns at once and leaves loading and
            // hasLoadedAllItems as they were.
            if (fragment.loadMoreHelper == null) {
                return;
            }
        } else if (fragment.loadMoreHelper == null) {
            return;
        }
        // Reached with a helper and either no next key or an empty or failed page, so paging is
        // closed.
        fragment.loadMoreHelper.setHasMoreDataToLoad(false);
        fragment.loading = false;
        fragment.hasLoadedAllItems = true;
    }
}
