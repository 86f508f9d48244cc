/*
 * Long-click listener made for each bound data row; it holds the adapter, the holder and the item
 * index.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemLongClickAction implements View.OnLongClickListener {
    public final HeaderFooterAdapter adapter;
    public final CommonViewHolder holder;
    public final int position;

    @Override
    public boolean onLongClick(View view) {
        Objects.requireNonNull(adapter);

        // Returning false reports the long click as not consumed.
        return false;
    }

    public ItemLongClickAction(HeaderFooterAdapter adapter, CommonViewHolder holder, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
