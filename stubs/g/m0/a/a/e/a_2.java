// Stand-in for hongyang base-rvadapter's ItemViewDelegate: one row type of a multi-type adapter.
package g.m0.a.a.e;

public interface a_2<T> {
    // Whether this row type shows the item
    boolean a(T item, int position);

    // The row's layout id
    int b();

    void c(c holder, T item, int position);
}
