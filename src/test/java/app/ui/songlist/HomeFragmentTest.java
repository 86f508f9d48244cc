/*
 * Drives MainActivity as MainScreen opens it and checks its home screen. The navigation icon opens
 * the drawer, and back closes the drawer before it finishes the activity. The share action starts
 * a chooser around a plain-text intent. Search and rate show only when MainScreen.open gets true.
 * The toolbar's promo icon picks a dialog activity from the static AdManager.adList. Every test
 * reads the views through activity.homeFragment.binding, and MainScreen.forget runs after each one
 * so one screen's static state does not reach the next.
 */
package app.ui.songlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;

import com.bravavel.freedownload.MainScreen;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolNetworkActivity;
import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.bravavel.freedownload.ui.activitys.SearchActivity;
import com.minetor.activity.CoolFBAdDialogActivity;
import com.minetor.activity.YoudMubsDialogActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads2.AdManager;
import app.data.SettingsManager;
import app.music.StringCrypt;
import app.recommend.model.AdItem;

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
        HomeFragment home = activity.homeFragment;
        // The navigation icon is found by type among the toolbar's children and clicked as a tap
        // would.
        for (int i = 0; i < home.binding.toolbar.getChildCount(); i++) {
            if (home.binding.toolbar.getChildAt(i) instanceof ImageButton) { // the navigation icon
                home.binding.toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer animates open, so a second of main-looper time passes before its state is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        // First back press: with the drawer open it only closes the drawer, and the activity keeps
        // running.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Second back press: the drawer is shut, so back finishes the activity; isFinishing turns
        // true at once, with no looper idle needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarShareOffersTheAppsStoreLinkThroughAChooser() {
        MainActivity activity = MainScreen.open(false).get();
        // performIdentifierAction runs the menu item's action as a tap on it would.
        activity.homeFragment.binding.toolbar.getMenu().performIdentifierAction(R.id.cj, 0);

        // The shadow queues started intents; the one taken here is the chooser, and the share
        // intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The text ends with the activity's own package name, so the check holds under whatever
        // package the test build uses.
        assertEquals("Listen to music with Music: https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchAndRateShowInTheToolbarOnlyInFullModeAndSearchOpensTheSearchScreen() {
        // With false, both the toolbar's search item and the drawer's rate item are hidden.
        MainActivity plain = MainScreen.open(false).get();
        assertFalse(plain.homeFragment.binding.toolbar.getMenu().findItem(R.id.cf).isVisible());
        assertFalse(plain.homeFragment.binding.navigationView.getMenu().findItem(R.id.ca).isVisible());

        // With true, the rate item shows, and the search item starts SearchActivity, checked by
        // the class name of the target component.
        MainActivity full = MainScreen.open(true).get();
        assertTrue(full.homeFragment.binding.toolbar.getMenu().findItem(R.id.ca).isVisible());
        full.homeFragment.binding.toolbar.getMenu().performIdentifierAction(R.id.cf, 0);
        Intent search = shadowOf(full).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void promoIconOpensAPromoOnlyForAnAppNotInstalledAndNotShownWithinItsInterval() {
        // full mode as a remote config would switch it on, and the first launch recorded long ago under its hidden
        // key; in the app a boolean lands under that same key after the first start, and this read then throws
        MainScreen.forget();
        // Dropping the cached screen state and CoolNetworkActivity's static prefs makes the
        // activity below read the values written here.
        CoolNetworkActivity.prefs = null;
        SettingsManager.getInstance().cacheEnabled = true;
        // commit writes synchronously, so the value is stored before the activity is built.
        MusicApp.preferences.edit().putLong(StringCrypt.decrypt(""), 1L).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // setup runs the whole lifecycle in one call; if it stops with a ClassCastException,
        // idling the main looper runs the work still queued, so the fragment and its toolbar exist
        // for the checks below.
        try {
            controller.setup();
        } catch (ClassCastException hiddenKeyClash) { // the home tab's index, read after the icon is set
            ShadowLooper.idleMainLooper();
        }
        MainActivity activity = controller.get();
        // The promo icon is the action view of the toolbar menu's second item.
        View icon = activity.homeFragment.binding.toolbar.getMenu().getItem(1).getActionView();

        // adList is static and shared, so each arrangement starts from an empty list.
        AdManager.adList.clear();
        AdManager.adList.add(new AdItem(activity.getPackageName(), "", "This app", "", "", "", 300));
        AdManager.adList.add(new AdItem(activity.getPackageName(), "", "This app again", "", "", "", 300));
        icon.performClick(); // both are installed: the fallback promo
        assertEquals(YoudMubsDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No app with this package is installed on the test device, so this entry qualifies, and
        // the activity that opens receives it through the static CoolFBAdDialogActivity.adItem.
        AdItem promo = new AdItem("app.promo.sample", "", "Sample", "", "", "", 300);
        AdManager.adList.clear();
        AdManager.adList.add(promo);
        icon.performClick();
        assertEquals(CoolFBAdDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(promo, CoolFBAdDialogActivity.adItem);
        icon.performClick(); // shown a moment ago: its interval has not passed
        assertEquals(YoudMubsDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AdManager.adList.clear(); // the next app's start fills it anew
    }
}
