/*
 * Base RecyclerView adapter that keeps the rows' data items in a public, replaceable list.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T,V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    public List<T> items = new ArrayList<>();
}
