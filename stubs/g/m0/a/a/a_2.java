// Stand-in for hongyang base-rvadapter's CommonAdapter: one row layout for every item, bound by c().
package g.m0.a.a;

import android.content.Context;

import java.util.List;

public abstract class a_2<T> extends d_2<T> {

    public a_2(Context context, final int layoutId, List<T> items) {
        super(context, items);
        a(new g.m0.a.a.e.a_2<T>() {
            @Override
            public boolean a(T item, int position) {
                return true;
            }

            @Override
            public int b() {
                return layoutId;
            }

            @Override
            public void c(g.m0.a.a.e.c holder, T item, int position) {
                a_2.this.c(holder, item, position);
            }
        });
    }

    // Binds one item to its row
    public abstract void c(g.m0.a.a.e.c holder, T item, int position);
}
