// Stand-in for hongyang base-rvadapter's HeaderAndFooterWrapper: header views shown above a wrapped adapter's rows.
package g.m0.a.a.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header views keyed by their view type, in display order; keys must not clash with the wrapped view types
    public final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter inner;

    public HeaderAndFooterWrapper(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? headerViews.keyAt(position) : inner.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = headerViews.get(viewType);
        if (header != null) {
            return new g.m0.a.a.e.ViewHolder(parent.getContext(), header);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            inner.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the library's wrapper, this stub has no footers and no add method, so the count
        // covers headers and wrapped rows only.
        return headerViews.size() + inner.getItemCount();
    }
}
