// Stand-in for hongyang base-rvadapter's ViewHolder: a row with its child views looked up once by id.
package g.m0.a.a.e;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's ViewHolder, which also offers setters such as setText, this stub only looks
 * views up.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    /** the row's view */
    public final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
