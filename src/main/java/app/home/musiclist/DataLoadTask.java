package app.home.musiclist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Loads one page for a BaseListFragment2. a() asks the owner for items, and e() merges them into
 * the owner's list and updates the paging state.
 */
public class DataLoadTask<T> extends g.e0.a.d_2<ArrayList<T>> {

    public final BaseListFragment2<T> owner;

    public DataLoadTask(BaseListFragment2<T> owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<T> a() throws InterruptedException {
        ArrayList<T> items = owner.getItems();
        return items;
    }

    @Override
    public void e(ArrayList<T> results) {
        owner.progressView.setVisibility(View.GONE);

        // A null or empty result falls through to the empty or exhausted branch below.
        if (results != null && results.size() > 0) {
            owner.emptyView.setVisibility(View.GONE);

            if (owner.loading) {
                // start is read before addAll so the inserted range begins at the old count. For
                // example, 20 existing rows plus 20 new ones gives notifyItemRangeInserted(20,
                // 20).
                int start = owner.recyclerView.getAdapter().getItemCount();
                int itemCount = results.size();
                owner.items.addAll(results);
                owner.recyclerView.getAdapter().notifyItemRangeInserted(start, itemCount);
            } else {
                // A first or repeated initial load replaces the list in place. The adapter holds
                // this same list object.
                owner.items.clear();
                owner.items.addAll(results);
                owner.recyclerView.getAdapter().notifyDataSetChanged();
            }

            if (owner.hasMore()) {
                // Start pagination
                if (owner.pagination == null) {
                    if (owner.recyclerView != null) {
                        g.c0.a_2.a_3 callback = owner.paginationCallback;
                        RecyclerView recyclerView = owner.recyclerView;
                        if (recyclerView.getAdapter() == null) {
                            throw new IllegalStateException("Adapter needs to be set!");
                        } else if (recyclerView.getLayoutManager() == null) {
                            throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                        }
                        g.c0.b.c viewTypeStrategy = g.c0.b.c.a;
                        g.c0.b.a_2 layoutChangeHelper = new g.c0.b.a_2(recyclerView.getLayoutManager());
                        owner.pagination = new g.c0.b.e_2(recyclerView, callback, 5, true, viewTypeStrategy, layoutChangeHelper);
                    }
                }

                owner.pagination.a(true);

                owner.loading = false;
                owner.exhausted = false;
            } else {
                // Without pagination this returns early and leaves loading and exhausted
                // unchanged.
                if (owner.pagination == null) return;
                owner.pagination.a(false);

                owner.loading = false;
                owner.exhausted = true;
            }

        } else {
            // An empty initial load shows the empty view. An empty later page marks the list
            // exhausted.
            if (!owner.loading) {
                // Show not found
                owner.emptyView.setVisibility(View.VISIBLE);
            } else {
                if (owner.pagination == null) return;
                owner.pagination.a(false);

                owner.loading = false;
                owner.exhausted = true;
            }
        }
    }

}
