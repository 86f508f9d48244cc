/*
 * Lays out rows as header views, then data items, then footer views, then an optional no-more row,
 * and maps each adapter position to one of these parts. Callers supply header and footer views
 * ready-made, keyed by view type, and those keys are also the types RecyclerView passes back to
 * onCreateViewHolder. Data rows use itemViewType, which onCreateViewHolder inflates as a layout
 * resource, and onBindViewHolder fills them from SongInfo items. Grid and staggered-grid layouts
 * are adjusted so that headers and footers span the full width.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ui.listeners.SongQueueClickListener;

import java.util.List;

public abstract class HeaderFooterAdapter<T> extends BaseListAdapter<T,CommonViewHolder> {

    /**
     * Keys are view types, and SparseArray keeps them sorted, so headers and footers appear in
     * ascending key order; a key of 1, 2 or 3 would be matched here before the built-in rows in
     * onCreateViewHolder.
     */
    public SparseArray<View> headerViews = new SparseArray<>();
    public SparseArray<View> footerViews = new SparseArray<>();
    /**
     * Each of these holds the last view inflated for its type; onBindViewHolder wires clicks on
     * failedView.
     */
    public View noMoreView;
    public View loadingView;
    public View failedView;
    // View type of the extra last item shown while showNoMore is set
    public int noMoreViewType = 2;
    public boolean showNoMore = false;
    /**
     * Layout resource id for data rows; onCreateViewHolder inflates it directly.
     */
    public int itemViewType;
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    public Context context;

    public HeaderFooterAdapter(RecyclerView recyclerView, List<T> items, int itemViewType) {
        this.recyclerView = recyclerView;
        // The caller's list is kept by reference, so later changes to it show up once the adapter
        // is notified.
        this.items = items;
        this.itemViewType = itemViewType;
        inflater = LayoutInflater.from(context = recyclerView.getContext());
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 5 items, 1 footer and showNoMore set, this gives 9: headers at 0-1, data
        // at 2-6, the footer at 7 and the no-more row at 8.
        int size = getDataItemCount() + getHeaderViewCount() + footerViews.size();
        if (showNoMore) {
            size++;
        }
        return size;
    }


    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public int getDataItemCount() {
        return items.size();
    }


    public final boolean isHeaderPosition(int position) {
        int headerViewCount = getHeaderViewCount();
        return position < headerViewCount;
    }

    public final boolean isFooterPosition(int position) {
        int headerViewCount = getHeaderViewCount();
        // Every position past the data counts, including the no-more row, so that row also gets
        // the full span.
        return position >= headerViewCount + getDataItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        boolean isHeader = isHeaderPosition(position);
        if (isHeader) {
            // Header positions index the sorted keys directly, so a header's view type is its key.
            return headerViews.keyAt(position);
        }

        // This test must come before the footer test, because the no-more row also passes
        // isFooterPosition; in the example above, position 8 would otherwise ask footerViews for
        // index 1 of a one-entry array.
        boolean isNoMoreRow = position == getItemCount() - 1 && showNoMore;
        if(isNoMoreRow){
            return noMoreViewType;
        }

        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderViewCount() - getDataItemCount());
        }

        int realPosition = position - getHeaderViewCount();
        items.get(realPosition);

        return itemViewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a layout manager that is already set when the adapter is attached gets the span
        // lookup.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderOrFooter = isHeaderPosition(position) || isFooterPosition(position);
                    // Headers and footers take every span and data rows take one, so a 3-span grid
                    // shows data three to a line under full-width headers.
                    return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Staggered grids have no span lookup, so full width is set on the row's own layout params
        // each time it attaches.
        boolean isHeaderOrFooter = isFooterPosition(position) ||  isHeaderPosition(position);
        if (isHeaderOrFooter) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    // View types: 1 = loading failed, 2 = no more data, 3 = loading
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonViewHolder commonViewHolder ;
        // Header and footer keys are tried first, then the built-in types, and any other type is
        // taken as a layout resource id.
        if (headerViews.indexOfKey(viewType) >= 0) {
            commonViewHolder = new CommonViewHolder(headerViews.get(viewType));
        } else if (footerViews.indexOfKey(viewType) >= 0) {
            commonViewHolder = new CommonViewHolder(footerViews.get(viewType));
        } else if (viewType == 2) {
            // Inflating with attachToRoot false applies the parent's layout params without adding
            // the view to it.
            noMoreView = inflater.inflate(R.layout.adapter_no_more, recyclerView, false);
            commonViewHolder = new CommonViewHolder(noMoreView);
        } else if (viewType == 3) {
            loadingView = inflater.inflate(R.layout.adapter_loading, recyclerView, false);
            commonViewHolder = new CommonViewHolder(loadingView);
        } else if (viewType == 1) {
            failedView = inflater.inflate(R.layout.adapter_loading_failed, recyclerView, false);
            commonViewHolder = new CommonViewHolder(failedView);
        } else {
            commonViewHolder = new CommonViewHolder(inflater.inflate(viewType, parent, false));
        }
        return commonViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        SongInfo item;
        switch (holder.getItemViewType()) {
            case 1:
                // Taps on the loading-failed row go to an ItemClickListener that holds this
                // adapter.
                failedView.setOnClickListener(new ItemClickListener(this));
                break;
            case 3:
                break;
            default:

                // Footer positions include the no-more row, so header, footer and no-more rows are
                // all left unbound here.
                if (isFooterPosition(position) || isHeaderPosition(position)) {
                    return;
                }
                // Converts to an index into items; with 2 headers, position 4 binds items.get(2).
                int realIndex = position - getHeaderViewCount();
                holder.itemView.setOnClickListener(new ItemClickAction(this, holder, realIndex));
                holder.itemView.setOnLongClickListener(new ItemLongClickAction(this, holder, realIndex));
                // Items are cast to SongInfo, so this binding works only when T is SongInfo; any
                // other type throws ClassCastException here.
                item = (SongInfo) items.get(realIndex);
                // Glide shows the placeholder until the cover loads, and using the application
                // context ties the request to the app rather than to a screen.
                Glide.with(MusicApp.context)
                        .load(item.songCover)
                        .placeholder(R.drawable.fj)
                        .into((ImageView) holder.findView(R.id.gx));
                ((TextView) holder.findView(R.id.a1d)).setText(item.songName);
                ((TextView) holder.findView(R.id.ea)).setText(item.artist);
                // A view keeps one click listener, so this replaces the ItemClickAction set above
                // and taps go to this listener.
                holder.itemView.setOnClickListener(new SongQueueClickListener(item));
                break;
        }
    }





}
