package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.i.i.t_2;
import e.v.a.o_2;

import app.ads.callback.ListCallbacks;

import java.util.concurrent.atomic.AtomicInteger;

public class FadeSwipeCallback extends o_2.d_2 {
    public DirectionProvider directionProvider;
    public boolean swipeEnabled;
    public boolean dragEnabled;
    public SwipeListener swipeListener;
    public OnItemStateChangedListener clearListener;

    public FadeSwipeCallback() { }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (directionProvider != null) {
            return o_2.d_2.g(
                    directionProvider.getDragFlags(recyclerView, viewHolder),
                    directionProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        // Flags: 15 = all directions, 3 = up | down, 12 = left | right
        RecyclerView.o_2 lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return o_2.d_2.g(15, 3);
            } else {
                return o_2.d_2.g(15, 12);
            }
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return o_2.d_2.g(12, 3);
            } else {
                return o_2.d_2.g(3, 12);
            }
        } else {
            return o_2.d_2.g(0, 0);
        }

    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        clearView(viewHolder.itemView);
        if (clearListener != null) {
            ((ListCallbacks.ItemStateListener) clearListener).onItemStateChanged(viewHolder, 0);
        }
    }

    private void clearView(View view) {
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            // triggers loading of the view compat helper before changing elevation
            AtomicInteger viewIdCounter = t_2.a;
            view.setElevation((Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void h(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // action state 1 = swipe
        if (actionState == 1) {
            float alpha = 1.0f;
            RecyclerView.o_2  lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                switch (((LinearLayoutManager) lm).getOrientation()) {
                    case LinearLayoutManager.HORIZONTAL:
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
            if (originalElevation == null) {
                AtomicInteger viewIdCounter = t_2.a;
                originalElevation = view.getElevation();
                float newElevation = 0f;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child == view) {
                        continue;
                    }
                    AtomicInteger childIdCounter = t_2.a;
                    final float elevation = child.getElevation();
                    if (elevation > newElevation) {
                        newElevation = elevation;
                    }
                }
                view.setElevation(newElevation + 1f);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
