/*
 * Loads a fragment's song list off the main thread and applies it. doInBackground asks
 * BaseListFragment for its items, and onSuccess casts the result to a list of SongInfo. It then
 * either appends that list as a further page or replaces the whole list, depending on
 * fragment.loading. Along the way it may place an ad view as an adapter header, and it creates or
 * re-arms the paginator that drives later page loads.
 */
package app.home.musiclist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import app.ads.AdManager;
import app.data.SettingsManager;
import app.ui.home.HeaderWrapperAdapter;

import com.paginate.Paginate;

import g.e0.a.Task;

public class SongListLoadTask extends Task {

    public final BaseListFragment fragment;

    public SongListLoadTask(BaseListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        return fragment.getItems();
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<SongInfo> items = (ArrayList<SongInfo>) result;
        // The loading indicator is hidden on every result, including an empty one.
        fragment.loadingView.setVisibility(View.GONE);
        if (items != null && items.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            // loading being true means this result is a further page, so items are appended and
            // only the new range is reported to the adapter.
            if (fragment.loading) {
                int startPosition = fragment.wrapperAdapter.getItemCount();
                int itemCount = items.size();
                // once enough items are shown, an ad view goes in two rows after the current end
                if (fragment.items.size() > 4) {
                    View adView = AdManager.obtainNativeAdView();
                    // The second ad source is tried only when no native ad view is ready and the
                    // settings enable it.
                    if (adView == null && SettingsManager.getInstance().isAnyEnabled()) {
                        adView = app.ads2.AdManager.getAdView(fragment.supportActivity);
                    }
                    if (adView != null) {
                        // For example, with 20 adapter rows, 10 new songs and an ad, the header
                        // sits at 22, and 11 rows are reported as inserted from 20.
                        int headerPosition = startPosition + 2;
                        HeaderWrapperAdapter.Header header = new HeaderWrapperAdapter.Header(adView, headerPosition);
                        fragment.wrapperAdapter.headers.put(headerPosition, header);
                        itemCount++;
                    }
                }
                fragment.items.addAll(items);
                fragment.wrapperAdapter.notifyItemRangeInserted(startPosition, itemCount);
            } else {
                // A first or refreshed load drops all old headers and rebuilds the list, so a full
                // notifyDataSetChanged follows instead of a range insert.
                fragment.wrapperAdapter.headers.clear();
                int startPosition = fragment.wrapperAdapter.getItemCount();
                if (fragment.items.size() > 4) {
                    View adView = AdManager.obtainNativeAdView();
                    if (adView == null && SettingsManager.getInstance().isAnyEnabled()) {
                        adView = app.ads2.AdManager.getAdView(fragment.supportActivity);
                    }
                    if (adView != null) {
                        startPosition += 2;
                        HeaderWrapperAdapter.Header header = new HeaderWrapperAdapter.Header(adView, startPosition);
                        fragment.wrapperAdapter.headers.put(startPosition, header);
                    }
                }
                fragment.items.clear();
                fragment.items.addAll(items);
                fragment.wrapperAdapter.notifyDataSetChanged();
            }
            // When more can be loaded, the paginator is built once from the recycler view, firing
            // when five rows remain, then re-armed; clearing loading lets the next page start.
            if (fragment.canLoadMore()) {
                if (fragment.paginator == null) {
                    RecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        fragment.paginator = Paginate.with(recyclerView, fragment.paginationCallback)
                                .setLoadingTriggerThreshold(5).build();
                    }
                }
                fragment.paginator.setHasMoreDataToLoad(true);
                fragment.loading = false;
                fragment.allItemsLoaded = false;
            } else if (fragment.paginator != null) {
                fragment.paginator.setHasMoreDataToLoad(false);
                fragment.loading = false;
                fragment.allItemsLoaded = true;
            }
        } else {
            // An empty result on a first load shows the empty view; an empty further page instead
            // ends pagination and marks all items loaded.
            if (!fragment.loading) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else if (fragment.paginator != null) {
                fragment.paginator.setHasMoreDataToLoad(false);
                fragment.loading = false;
                fragment.allItemsLoaded = true;
            }
        }
    }
}
