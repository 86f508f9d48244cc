package app.recommend;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.recommend.model.AdItem;

/**
 * Holds the cross-promotion state: the app context, the application that shows the native ad, and the click tracker.
 */
public class AdManager {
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

    public static class ClickTracker {
        /** Opens the promoted app when it is installed; nothing is reported anywhere. */
        public void trackClick(AdItem item) {
            if (item == null || appContext == null)
                return;
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(item.package_name);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        }
    }
}
