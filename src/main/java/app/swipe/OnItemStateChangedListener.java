/*
 * Notified when a row starts or stops being swiped or dragged.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    // actionState: 0 idle, 1 swipe, 2 drag (ItemTouchHelper.ACTION_STATE_*)
    void onItemStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
