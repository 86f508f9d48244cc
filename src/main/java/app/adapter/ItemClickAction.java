package app.adapter;

import android.view.View;

import java.util.Objects;

public class ItemClickAction implements View.OnClickListener {
    public final HeaderFooterAdapter adapter;
    public final CommonViewHolder holder;
    public final int position;

    @Override
    public void onClick(View view) {
        HeaderFooterAdapter headerFooterAdapter = this.adapter;
        Objects.requireNonNull(headerFooterAdapter);

    }

    public ItemClickAction(HeaderFooterAdapter headerFooterAdapter, CommonViewHolder commonViewHolder, int i) {
        super();
        this.adapter = headerFooterAdapter;
        this.holder = commonViewHolder;
        this.position = i;
    }
}
