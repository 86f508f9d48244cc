// Stand-in for Unity Ads: it loads and shows no ad; every load and show reports failure on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_INITIALIZED }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    /**
     * Does nothing here, unlike Unity Ads, which starts SDK initialisation, so load and show below
     * always fail.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        if (listener == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not available");
            }
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        if (listener == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not available");
            }
        });
    }
}
