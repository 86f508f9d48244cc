/*
 * Supplies the drag and swipe direction flags for each row of a list, so different rows can allow
 * different moves.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface DirectionProvider {
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
