/*
 * Places header views among the rows of another RecyclerView adapter. Each header has a view-type
 * key and a list index. getItemCount adds the header count to the wrapped adapter's count. Every
 * position that is not a header is shifted down by the number of headers at smaller indexes before
 * it is passed to the wrapped adapter. Observers registered here are also attached to the wrapped
 * adapter through a RefreshObserver, and wrappedObservers keeps that pairing so that unregistering
 * detaches the same object.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import app.ui.songlist.SongListFragment;

import java.util.HashMap;
import java.util.Map;

public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * This must be set before the adapter is attached or observed: onCreateViewHolder,
     * onAttachedToRecyclerView and the observer methods call it without a null check.
     */
    public RecyclerView.Adapter wrappedAdapter;
    // Header views keyed by their view type
    public SparseArrayCompat<Header> headers = new SparseArrayCompat<>(10);
    // The observer registered on the wrapped adapter for each observer of this one
    public Map<RecyclerView.AdapterDataObserver, RefreshObserver> wrappedObservers = new HashMap<>();

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        super();
        wrappedAdapter = adapter;
    }

    /**
     * Fast-scroll label is the first character of song.songName, and only for
     * SongListFragment.SongAdapter. Any failure, such as an empty title or a bad position, gives
     * an empty label.
     */
    @Override
    public String getSectionName(int position) {
        try {
            if (wrappedAdapter instanceof SongListFragment.SongAdapter) {
                return ((SongListFragment.SongAdapter)wrappedAdapter).getSectionName(position - countHeadersBefore(position));
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return "";
    }

    /**
     * The index counts headers as rows too. For example, headers at indexes 0 and 1 take the first
     * two rows of the list.
     */
    public static class Header {
        public View view;
        public int position;
        public Header(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When viewType is a key of headers, the holder wraps the stored header view itself
        // instead of inflating a new one. Header keys must therefore differ from every view type
        // the wrapped adapter returns, or its rows would be given a header view.
        if (headers.get(viewType, null) != null) {
            return new g.m0.a.a.e.ViewHolder(parent.getContext(), headers.get(viewType, null).view);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    // Returns the view type of the header placed at this index, or -1 if there is none
    public final int getHeaderPosition(int index) {
        for (int i = 0; i < headers.size(); i++) {
            Header header = headers.valueAt(i);
            if (header != null && header.position == index) {
                return headers.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * For example, with headers at indexes 0 and 3, position 5 has two headers before it and maps
     * to wrapped item 3. Position 2 has one header before it and maps to wrapped item 1.
     */
    public int countHeadersBefore(int index) {
        int headerCount = 0;
        for (int i = 0; i < headers.size(); i++) {
            Header header = headers.valueAt(i);
            if (header != null && header.position < index) {
                headerCount++;
            }
        }
        return headerCount;
    }

    @Override
    public int getItemCount() {
        if (wrappedAdapter != null) {
            return wrappedAdapter.getItemCount() + headers.size();
        } else {
            return headers.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A header row reports its own key as its view type, which is how onCreateViewHolder
        // recognises it afterwards.
        int headerPosition = getHeaderPosition(position);
        if (headerPosition != -1) {
            return headerPosition;
        } else {
            int headersBefore = countHeadersBefore(position);
            try {
                return wrappedAdapter.getItemViewType(position - headersBefore);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the wrapped adapter throws, the row is reported as view type 0.
            return 0;

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerPosition = getHeaderPosition(position);
        // Header rows are not bound, because their holder already wraps the finished header view.
        // Other rows are bound with the shifted position. An exception from the wrapped bind is
        // printed, and the row keeps whatever it showed before.
        if (headerPosition == -1) {
            int headersBefore = countHeadersBefore(position);
            try {
                wrappedAdapter.onBindViewHolder(holder, position - headersBefore);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registered on both, so changes raised by the wrapped adapter also reach the
        // RecyclerView, as a full refresh: its positions leave out the header rows.
        super.registerAdapterDataObserver(observer);
        RefreshObserver refreshObserver = new RefreshObserver(observer);
        wrappedObservers.put(observer, refreshObserver);
        // The RefreshObserver is stored so that unregistering can hand the wrapped adapter the
        // same instance it registered.
        wrappedAdapter.registerAdapterDataObserver(refreshObserver);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // remove both finds and drops the pairing. If the same observer was registered twice, the
        // map holds only the later RefreshObserver, so only that one is detached.
        wrappedAdapter.unregisterAdapterDataObserver(wrappedObservers.remove(observer));
    }

    // Turns every change of the wrapped adapter into a change of the whole list
    public static class RefreshObserver extends RecyclerView.AdapterDataObserver {
        public final RecyclerView.AdapterDataObserver observer;

        public RefreshObserver(RecyclerView.AdapterDataObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged() {
            observer.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // For example, with one header at index 0, an insert at wrapped position 2 is really
            // row 3 here. Sending onChanged avoids translating ranges, at the cost of rebinding
            // every row.
            observer.onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            observer.onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            observer.onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            observer.onChanged();
        }
    }

}
