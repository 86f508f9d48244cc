// Stand-in for hongyang base-rvadapter's MultiItemTypeAdapter: each row is drawn by the first delegate that takes its item.
package g.m0.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<g.m0.a.a.e.ViewHolder> {
    public Context context;
    public List<T> datas;
    private final List<g.m0.a.a.e.ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> items) {
        this.context = context;
        this.datas = items;
    }

    // Adds a row type; the view type of a row is its delegate's index
    public MultiItemTypeAdapter<T> addItemViewDelegate(g.m0.a.a.e.ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = datas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate takes the item at position " + position);
    }

    @Override
    public g.m0.a.a.e.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        // No click listeners are attached to the new holder; the library's MultiItemTypeAdapter
        // attaches them for an OnItemClickListener set through setOnItemClickListener.
        return new g.m0.a.a.e.ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(g.m0.a.a.e.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
