/*
 * Shared state for promoted apps: one lazily created instance, a static context that the click
 * tracker launches apps with, and a throttle that lets each promoted package show at most once per
 * its interval. Showing times are kept in SharedPreferences, so the throttle survives restarts.
 */
package app.recommend;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravavel.freedownload.MusicApp;

import app.recommend.model.AdItem;

/**
 * Holds the cross-promotion state: the app context, the application that shows the native ad, and the click tracker.
 */
public class AdManager {
    /**
     * Must be set before trackClick runs; while it is null, clicks are ignored.
     */
    public static Context appContext;
    private static AdManager instance;

    public Application musicApp;
    public final ClickTracker tracker = new ClickTracker();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** The next item of the promo SDK's own list: this stand-in loads no list, so there is none. */
    public AdItem nextItem() {
        // Always null, so callers must handle having no item.
        return null;
    }

    /** True when the item's interval has passed since it last showed; then counts this showing. */
    public boolean canShow(AdItem item) {
        // Keyed by package name; the value is the last showing time in ms, read as 0 when the app
        // was never shown.
        SharedPreferences shown = MusicApp.context.getSharedPreferences("promo_shown", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Example: with interval 3600 and a last showing 1000 s ago, 1,000,000 < 3,600,000, so the
        // item stays hidden. An interval of 0 or less always lets it show.
        if (now - shown.getLong(item.package_name, 0L) < item.interval * 1000L) {
            return false;
        }
        // Recorded during the check itself, so calling canShow counts as a showing even if the
        // caller then shows nothing.
        shown.edit().putLong(item.package_name, now).apply();
        return true;
    }

    public static class ClickTracker {
        /** Opens the promoted app when it is installed; nothing is reported anywhere. */
        public void trackClick(AdItem item) {
            if (item == null || appContext == null)
                return;
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(item.package_name);
            if (intent != null) {
                // Needed because appContext may not be an activity, and starting an activity from
                // another context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        }
    }
}
