package app.ui.songlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;

import com.bravavel.freedownload.MainScreen;
import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.bravavel.freedownload.ui.activitys.SearchActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The main screen's toolbar, drawer and back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @org.junit.After
    public void forgetSettings() {
        com.bravavel.freedownload.MainScreen.forget();
    }

    @Test
    public void backClosesTheOpenDrawerFirstThenLeavesTheApp() {
        MainActivity activity = MainScreen.open(false).get();
        HomeFragment home = activity.clientApi;
        for (int i = 0; i < home.binding.toolbar.getChildCount(); i++) {
            if (home.binding.toolbar.getChildAt(i) instanceof ImageButton) { // the navigation icon
                home.binding.toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarShareOffersTheAppsStoreLinkThroughAChooser() {
        MainActivity activity = MainScreen.open(false).get();
        activity.clientApi.binding.toolbar.getMenu().performIdentifierAction(R.id.cj, 0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Listen to music with Music: https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchAndRateShowInTheToolbarOnlyInFullModeAndSearchOpensTheSearchScreen() {
        MainActivity plain = MainScreen.open(false).get();
        assertFalse(plain.clientApi.binding.toolbar.getMenu().findItem(R.id.cf).isVisible());
        assertFalse(plain.clientApi.binding.navigationView.getMenu().findItem(R.id.ca).isVisible());

        MainActivity full = MainScreen.open(true).get();
        assertTrue(full.clientApi.binding.toolbar.getMenu().findItem(R.id.ca).isVisible());
        full.clientApi.binding.toolbar.getMenu().performIdentifierAction(R.id.cf, 0);
        Intent search = shadowOf(full).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
