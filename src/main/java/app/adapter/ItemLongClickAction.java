package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemLongClickAction implements View.OnLongClickListener {
    public final HeaderFooterAdapter adapter;
    public final CommonViewHolder holder;
    public final int position;

    @Override
    public boolean onLongClick(View view) {
        HeaderFooterAdapter headerFooterAdapter = this.adapter;
        Objects.requireNonNull(headerFooterAdapter);

        return false;
    }

    public ItemLongClickAction(HeaderFooterAdapter headerFooterAdapter, CommonViewHolder commonViewHolder, int position) {

        this.adapter = headerFooterAdapter;
        this.holder = commonViewHolder;
        this.position = position;
    }
}
