// Stand-in for AppLovin MAX's rewarded ad: it never loads or shows, grants no reward, and reports failure on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxRewardedAdListener;

public final class MaxRewardedAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // Returns a new object on each call; the real one keeps a single instance per ad unit.
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxRewardedAdListener l = listener;
        // With no listener set, loadAd does nothing at all.
        if (l == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onAdLoadFailed(adUnitId, new MaxErrorImpl("No ad"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        final MaxRewardedAdListener l = listener;
        if (l == null)
            return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onAdDisplayFailed(null, new MaxErrorImpl("No ad"));
            }
        });
    }
}
