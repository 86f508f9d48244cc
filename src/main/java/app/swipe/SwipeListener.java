/*
 * Receives the outcome of row gestures: a row dragged onto another and a row swiped away.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeListener {
    // Returns true when the dragged item was moved to the target's place
    boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDismiss(RecyclerView.ViewHolder viewHolder);
}
