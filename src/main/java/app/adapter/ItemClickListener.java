package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemClickListener implements View.OnClickListener {
    public final HeaderFooterAdapter adapter;

    @Override
    public void onClick(View view) {
        HeaderFooterAdapter headerFooterAdapter = this.adapter;
        Objects.requireNonNull(headerFooterAdapter);
    }

    public ItemClickListener(HeaderFooterAdapter headerFooterAdapter) {
        this.adapter = headerFooterAdapter;
    }
}
