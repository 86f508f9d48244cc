/*
 * Exercises FadeSwipeCallback, an ItemTouchHelper.Callback, on hand-built views with no
 * ItemTouchHelper attached. During a live swipe the item must follow the finger, fade with
 * distance and rise above its sibling. clearView must then restore translation and the item's own
 * elevation and pass the holder to clearListener. getMovementFlags must derive drag and swipe
 * directions from whatever layout manager the RecyclerView has at that moment.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static androidx.recyclerview.widget.ItemTouchHelper.DOWN;
import static androidx.recyclerview.widget.ItemTouchHelper.LEFT;
import static androidx.recyclerview.widget.ItemTouchHelper.RIGHT;
import static androidx.recyclerview.widget.ItemTouchHelper.UP;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FadeSwipeCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void swipedItemFadesWithDistanceAndIsRestoredWhenReleased() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        View sibling = new View(context);
        // The sibling's elevation of 4 is the level the swiped item must clear; it is expected at
        // 5 while swiped.
        sibling.setElevation(4f);
        list.addView(sibling);
        View item = new View(context);
        item.setElevation(2f);
        // A fixed width of 200 makes the fade predictable: the asserted alpha 0.25 equals 1 -
        // 150/200 for the dx of 150 below.
        item.layout(0, 0, 200, 50);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) { };
        FadeSwipeCallback callback = new FadeSwipeCallback();
        Object[] cleared = new Object[1];
        // The listener keeps only the holder it receives, so the test can show clearView passes
        // that same instance.
        callback.clearListener = (vh, state) -> cleared[0] = vh;

        // ACTION_STATE_SWIPE with isCurrentlyActive true marks a swipe the user is still dragging;
        // a bare Canvas suffices because only view properties are checked.
        callback.onChildDraw(new Canvas(), list, holder, 150f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(0.25f, item.getAlpha(), 1e-6);
        assertEquals(150f, item.getTranslationX(), 1e-6);
        assertEquals(5f, item.getElevation(), 1e-6);

        callback.clearView(list, holder);
        assertEquals(0f, item.getTranslationX(), 1e-6);
        // Elevation returns to the item's own 2, not to 0, so the callback has to remember the
        // value from before the swipe.
        assertEquals(2f, item.getElevation(), 1e-6);
        assertSame(holder, cleared[0]);
    }

    @Test
    public void movementFollowsTheListsOrientation() {
        FadeSwipeCallback callback = new FadeSwipeCallback();
        RecyclerView list = new RecyclerView(context);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new View(context)) { };

        list.setLayoutManager(new LinearLayoutManager(context));
        // makeMovementFlags takes drag directions first and swipe directions second: a vertical
        // list drags up and down and swipes sideways.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(UP | DOWN, LEFT | RIGHT),
                callback.getMovementFlags(list, holder));
        // A horizontal list swaps the two sets.
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(LEFT | RIGHT, UP | DOWN),
                callback.getMovementFlags(list, holder));
        // A grid may be dragged every way but still swipes only left and right.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(UP | DOWN | LEFT | RIGHT, LEFT | RIGHT),
                callback.getMovementFlags(list, holder));
        // With no layout manager no movement is allowed at all.
        list.setLayoutManager(null);
        assertEquals(0, callback.getMovementFlags(list, holder));
    }
}
