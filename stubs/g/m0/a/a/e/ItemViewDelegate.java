// Stand-in for hongyang base-rvadapter's ItemViewDelegate: one row type of a multi-type adapter.
package g.m0.a.a.e;

public interface ItemViewDelegate<T> {
    // Whether this row type shows the item
    boolean isForViewType(T item, int position);

    // The row's layout id
    int getItemViewLayoutId();

    void convert(ViewHolder holder, T item, int position);
}
