// Stand-in for the Vungle SDK: it never initialises, loads or plays an ad; every call reports failure on the main thread.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public final class Vungle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int NOT_INITIALIZED = 9;

    private Vungle() {
    }

    private static VungleException notAvailable() {
        return new VungleException(NOT_INITIALIZED, "Vungle is not available");
    }

    /**
     * Never initialises: the callback only ever gets onError, unlike Vungle, which starts the SDK.
     */
    public static void init(String appId, Context context, final InitCallback callback) {
        if (callback == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(notAvailable());
            }
        });
    }

    /**
     * Always false here, so no ad can ever be loaded, played or rendered.
     */
    public static boolean isInitialized() {
        return false;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        if (callback == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(placementId, notAvailable());
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        if (callback == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(placementId, notAvailable());
            }
        });
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return null;
    }
}
