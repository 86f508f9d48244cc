/*
 * Drives ItemTouchHelper gestures for a RecyclerView: it picks drag and swipe directions, passes
 * moves and dismissals to a SwipeListener, and animates the row while it is being handled. During
 * a swipe the row fades with distance, and while a gesture is active the row is raised above its
 * siblings. onChildDraw saves the row's original elevation in a view tag, and clearView reads it
 * back when the gesture ends, so the two must stay paired.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FadeSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * When set, this supplies the drag and swipe flags and replaces the layout-based defaults
     * below.
     */
    public DirectionProvider directionProvider;
    /**
     * Both flags start false, so neither swiping nor long-press dragging begins until they are
     * turned on.
     */
    public boolean swipeEnabled;
    public boolean dragEnabled;
    public SwipeListener swipeListener;
    /**
     * Called with ACTION_STATE_IDLE once the row has been restored at the end of a gesture.
     */
    public OnItemStateChangedListener clearListener;

    public FadeSwipeCallback() { }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (directionProvider != null) {
            return makeMovementFlags(
                    directionProvider.getDragFlags(recyclerView, viewHolder),
                    directionProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would get the list flags.
        if (layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // A horizontal grid can drag in all four directions and swipes across its scroll
                // axis, up or down.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Lists drag along their scroll axis and swipe across it.
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        } else {
            // Other layout managers allow no drag or swipe at all.
            return makeMovementFlags(0, 0);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Elevation and translation are reset before the listener runs, so the listener sees the
        // row at rest.
        clearView(viewHolder.itemView);
        if (clearListener != null) {
            clearListener.onItemStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With no listener the move is refused; otherwise the listener's answer tells
        // ItemTouchHelper whether the row moved.
        return swipeListener != null && swipeListener.onItemMove(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            swipeListener.onItemDismiss(viewHolder);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    private void clearView(View view) {
        // onChildDraw saves this value when a gesture starts; it is restored only when it is a
        // Float.
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            view.setElevation((Float) tag);
        }
        // Clearing the tag lets the next gesture record the elevation afresh.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fading applies only to swipes; drags keep full opacity.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1.0f;
            RecyclerView.LayoutManager  layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                switch (((LinearLayoutManager) layoutManager).getOrientation()) {
                    case LinearLayoutManager.HORIZONTAL:
                        // A horizontal list swipes vertically, so alpha falls with dY over the row
                        // height; with a height of 200 and dY of -50, alpha is 0.75. Grids also
                        // take these branches, and other layout managers keep alpha at 1.
                        alpha = 1.0f - Math.abs(dY) / viewHolder.itemView.getHeight();
                        break;
                    case LinearLayoutManager.VERTICAL:
                        alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
                        break;
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        View view = viewHolder.itemView;
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Only the first active frame finds the tag empty, so the original elevation is
            // recorded once per gesture.
            if (originalElevation == null) {
                originalElevation = view.getElevation();
                float newElevation = 0f;
                int childCount = recyclerView.getChildCount();
                // Finds the highest elevation among the other children; with siblings at 0 and 4,
                // the active row is raised to 5 so it draws on top.
                for (int i = 0; i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child == view) {
                        continue;
                    }
                    final float elevation = child.getElevation();
                    if (elevation > newElevation) {
                        newElevation = elevation;
                    }
                }
                view.setElevation(newElevation + 1f);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        // Translation is applied on every frame, including after release while ItemTouchHelper
        // animates the row back.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
