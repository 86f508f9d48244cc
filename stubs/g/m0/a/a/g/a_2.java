// Stand-in for hongyang base-rvadapter's HeaderAndFooterWrapper: header views shown above a wrapped adapter's rows.
package g.m0.a.a.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header views keyed by their view type, in display order; keys must not clash with the wrapped view types
    public final SparseArrayCompat<View> b = new SparseArrayCompat<>();
    private final RecyclerView.Adapter inner;

    public a_2(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    @Override
    public int getItemViewType(int position) {
        return position < b.size() ? b.keyAt(position) : inner.getItemViewType(position - b.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = b.get(viewType);
        if (header != null) {
            return new g.m0.a.a.e.c(parent.getContext(), header);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= b.size()) {
            inner.onBindViewHolder(holder, position - b.size());
        }
    }

    @Override
    public int getItemCount() {
        return b.size() + inner.getItemCount();
    }
}
