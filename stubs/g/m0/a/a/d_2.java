// Stand-in for hongyang base-rvadapter's MultiItemTypeAdapter: each row is drawn by the first delegate that takes its item.
package g.m0.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class d_2<T> extends RecyclerView.Adapter<g.m0.a.a.e.c> {
    public Context d;
    public List<T> b_3;
    private final List<g.m0.a.a.e.a_2<T>> delegates = new ArrayList<>();

    public d_2(Context context, List<T> items) {
        this.d = context;
        this.b_3 = items;
    }

    // Adds a row type; the view type of a row is its delegate's index
    public d_2<T> a(g.m0.a.a.e.a_2<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = b_3.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).a(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate takes the item at position " + position);
    }

    @Override
    public g.m0.a.a.e.c onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(delegates.get(viewType).b(), parent, false);
        return new g.m0.a.a.e.c(d, view);
    }

    @Override
    public void onBindViewHolder(g.m0.a.a.e.c holder, int position) {
        delegates.get(holder.getItemViewType()).c(holder, b_3.get(position), position);
    }

    @Override
    public int getItemCount() {
        return b_3 == null ? 0 : b_3.size();
    }
}
