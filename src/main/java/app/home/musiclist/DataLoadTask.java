/*
 * Runs one fetch for a BaseGridListFragment and applies the result to the owner's list, adapter,
 * empty and progress views, and Paginate state. The owner's loading flag chooses between appending
 * a further page and replacing the list. After each non-empty page, hasMore() decides whether
 * pagination keeps asking for more.
 */
package app.home.musiclist;

import android.view.View;

import com.paginate.Paginate;

import java.util.ArrayList;

/**
 * Loads one page for a BaseGridListFragment. doInBackground() asks the owner for items, and onSuccess() merges them into
 * the owner's list and updates the paging state.
 */
public class DataLoadTask<T> extends g.e0.a.Task<ArrayList<T>> {

    public final BaseGridListFragment<T> owner;

    public DataLoadTask(BaseGridListFragment<T> owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<T> doInBackground() throws InterruptedException {
        return owner.getItems();
    }

    @Override
    public void onSuccess(ArrayList<T> results) {
        owner.progressView.setVisibility(View.GONE);

        if (results != null && results.size() > 0) {
            owner.emptyView.setVisibility(View.GONE);

            if (owner.loading) {
                // The insert start is the adapter count read before addAll. With 20 rows shown and
                // 20 results, rows 20 to 39 are announced.
                int start = owner.recyclerView.getAdapter().getItemCount();
                int itemCount = results.size();
                owner.items.addAll(results);
                owner.recyclerView.getAdapter().notifyItemRangeInserted(start, itemCount);
            } else {
                owner.items.clear();
                owner.items.addAll(results);
                owner.recyclerView.getAdapter().notifyDataSetChanged();
            }

            if (owner.hasMore()) {
                // Start pagination
                if (owner.pagination == null) {
                    if (owner.recyclerView != null) {
                        owner.pagination = Paginate.with(owner.recyclerView, owner.paginationCallback)
                                .setLoadingTriggerThreshold(5).build();
                    }
                }

                owner.pagination.setHasMoreDataToLoad(true);

                owner.loading = false;
                owner.exhausted = false;
            } else {
                // If no pagination has been built yet, this returns early and leaves loading and
                // exhausted untouched.
                if (owner.pagination == null) return;
                owner.pagination.setHasMoreDataToLoad(false);

                owner.loading = false;
                owner.exhausted = true;
            }

        } else {
            // An empty first load shows the empty view, while an empty appended page marks the
            // list exhausted instead.
            if (!owner.loading) {
                // Show not found
                owner.emptyView.setVisibility(View.VISIBLE);
            } else {
                if (owner.pagination == null) return;
                owner.pagination.setHasMoreDataToLoad(false);

                owner.loading = false;
                owner.exhausted = true;
            }
        }
    }

}
