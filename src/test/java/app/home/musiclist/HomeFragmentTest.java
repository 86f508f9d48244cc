/*
 * Starts a Robolectric n.c.a.SupportActivity and loads HomeFragment into a FrameLayout with id
 * R.id.gk through n.c.a.LoadRootAction. It waits until the fragment holds two sections and has
 * stopped refreshing. It then checks the items model and the grid row drawn by the RecyclerView.
 * Finally it checks that a click on R.id.qh brings up a HomeSectionFragment listing all 12 items,
 * found by searching nested child fragment managers as well as the activity's own.
 */
package app.home.musiclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.bean.MusicModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.UrlRotator;

/**
 * The online home tab (first page of the main screen when the online switch is on). Its feed and list endpoints are
 * hidden, so it shows its fixed fallback: a banner of 3 and a grid titled R.string.p8 whose covers come from
 * UrlRotator, 6 shown of 12; "see all" opens every tile.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void withoutTheFeedTheHomeTabShowsItsFallbackSectionsAndSeeAllOpensEveryTile() {
        // The main screen puts this tab first once a remote switch is on (HomePagerAdapter); with the hidden pref
        // keys that screen cannot come up so (see the report), so the tab is loaded as Fragmentation loads a root.
        n.c.a.SupportActivity activity = Robolectric.buildActivity(n.c.a.SupportActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        // The container id passed to LoadRootAction below is this same R.id.gk.
        container.setId(R.id.gk);
        activity.setContentView(container);
        final HomeFragment home = new HomeFragment();
        activity.delegate.transactionDelegate.enqueue(activity.delegate.getSupportFragmentManager(),
                new n.c.a.LoadRootAction(activity.delegate.transactionDelegate, 4, R.id.gk, home, activity.delegate.getSupportFragmentManager(), true, false));
        // The wait checks both the item count and the refresh state, so the assertions below see
        // the finished fallback and not a refresh still in progress.
        com.bravavel.freedownload.MainScreen.waitForAsTimePasses(() -> home.items.size() == 2 && !home.refreshLayout.isRefreshing());

        assertEquals(13, home.items.get(0).type);
        assertEquals(3, home.items.get(0).list.size());
        MusicModel grid = home.items.get(1);
        assertEquals(14, grid.type);
        assertEquals(activity.getString(R.string.p8), grid.name);
        assertEquals(12, grid.list.size());
        assertTrue(UrlRotator.urls.contains(grid.list.get(0).thumbnails));

        RecyclerView rows = home.recyclerView;
        // findViewByPosition returns null for a position that is not laid out, and assertNotNull
        // turns that into a clear failure.
        View gridRow = rows.getLayoutManager().findViewByPosition(1);
        assertNotNull(gridRow);
        assertEquals(grid.name, ((TextView) gridRow.findViewById(R.id.title)).getText().toString());
        assertEquals(6, ((RecyclerView) gridRow.findViewById(R.id.v5)).getAdapter().getItemCount());

        gridRow.findViewById(R.id.qh).performClick();
        // The condition needs the section fragment to exist and to already hold all 12 items
        // before the checks run.
        com.bravavel.freedownload.MainScreen.waitForAsTimePasses(() -> findFragment(activity.getSupportFragmentManager(), HomeSectionFragment.class) != null
                && findFragment(activity.getSupportFragmentManager(), HomeSectionFragment.class).items.size() == 12);
        HomeSectionFragment all = findFragment(activity.getSupportFragmentManager(), HomeSectionFragment.class);
        assertEquals(12, all.recyclerView.getAdapter().getItemCount());
        // loading being false shows the section fragment has finished, not merely that it has
        // items.
        assertFalse(all.loading);
    }

    /**
     * Searches depth-first over the manager's fragments in list order, testing each fragment
     * before its children. It descends only into added fragments, since a fragment without a host
     * has no usable child manager. It returns the first match, or null.
     */
    private static <T> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? findFragment(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
