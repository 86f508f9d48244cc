/*
 * Stores per-install promotion state in one private preferences file and reports promotion clicks
 * as analytics events. The random tracking id and the per-package click times share that file.
 * Every method except dpToPx reads AdManager.appContext, which must already be set.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.recommend.AdManager;

/**
 * Helpers of the cross-promotion views: an install-wide tracking id, click reports, the time each
 * promoted package was last clicked, and dp to px.
 */
public class NetworkRunner {
    private static final String PREFS = "promo_clicks";
    private static final String TRACKING_ID = "tracking_id";

    private static SharedPreferences prefs() {
        return AdManager.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot each create and save a different id; apply() updates
     * the in-memory preferences at once, so later calls read the saved id even before it reaches
     * disk.
     */
    public static synchronized String getTrackingId() {
        SharedPreferences prefs = prefs();
        String id = prefs.getString(TRACKING_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(TRACKING_ID, id).apply();
        }
        return id;
    }

    public static void reportAdClick(String packageName, String trackingId) {
        Map<String, Object> params = new HashMap<>();
        params.put("package", packageName);
        params.put("tracking_id", trackingId);
        MobclickAgent.onEventObject(AdManager.appContext, "promo_click", params);
    }

    public static void markAdClicked(String packageName) {
        // Stores the click time in epoch milliseconds under the package name itself, replacing any
        // earlier time for that package.
        prefs().edit().putLong(packageName, System.currentTimeMillis()).apply();
    }

    public static int dpToPx(Context context, int dp) {
        // Scales by the display density and rounds to nearest: 3 dp at density 1.5 gives 4.5,
        // which rounds to 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
