/*
 * Click listener made for each bound data row; it holds the adapter, the row's holder and the
 * row's index into the adapter's item list, which is its position minus the header count.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemClickAction implements View.OnClickListener {
    public final HeaderFooterAdapter adapter;
    public final CommonViewHolder holder;
    public final int position;

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);

    }

    public ItemClickAction(HeaderFooterAdapter adapter, CommonViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
