// Stand-in for AppLovin MAX's native ad loader: it loads no ad and reports failure on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxErrorImpl;

public final class MaxNativeAdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    /**
     * The listener is ignored here; the real loader reports revenue to it.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        final MaxNativeAdListener l = listener;
        if (l == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl("No ad"));
            }
        });
    }

    public void destroy(MaxAd ad) {
        listener = null;
    }
}
