// Stand-in for hongyang base-rvadapter's CommonAdapter: one row layout for every item, bound by convert().
package g.m0.a.a;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        addItemViewDelegate(new g.m0.a.a.e.ItemViewDelegate<T>() {
            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(g.m0.a.a.e.ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    // Binds one item to its row
    public abstract void convert(g.m0.a.a.e.ViewHolder holder, T item, int position);
}
