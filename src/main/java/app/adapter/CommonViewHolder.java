/*
 * Row holder that remembers child views by id, so adapters can look them up again and again
 * without searching the item layout each time.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // An id that is not found stores null, so it is searched for again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

}
