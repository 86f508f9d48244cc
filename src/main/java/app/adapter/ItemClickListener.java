/*
 * Click listener bound to the loading-failed row; it keeps a reference to the adapter that created
 * it.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemClickListener implements View.OnClickListener {
    public final HeaderFooterAdapter adapter;

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);
    }

    public ItemClickListener(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }
}
