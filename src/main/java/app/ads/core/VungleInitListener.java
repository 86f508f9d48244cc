/*
 * Implements the Vungle SDK's InitCallback by logging each event under one tag: success, failure
 * with the exception's message, and the id of a placement whose ad was auto-cached. Nothing is
 * started or stored.
 */
package app.ads.core;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

/**
 * Logs how the Vungle start-up went; ads are loaded later, on demand, by VungleAdManager.
 */
public class VungleInitListener implements InitCallback {
    private static final String TAG = "VungleInit";

    @Override
    public void onSuccess() {
        Log.d(TAG, "initialised");
    }

    @Override
    public void onError(VungleException exception) {
        Log.d(TAG, "not initialised: " + exception.getMessage());
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {
        Log.d(TAG, "ad cached for " + placementId);
    }
}
