/*
 * Keeps a small static cache of AppLovin MAX native ad views and holds the interstitial and
 * rewarded ad instances. loadNativeAd allows at most one request every 30 seconds. It builds a
 * loader and a view bound to a layout. On success it either stores the loader, ad and view in the
 * shared static collections, when nativeCacheEnabled is set, or destroys the ad straight away.
 * obtainNativeAdView takes the first cached view, or starts a load when the cache is empty.
 * destroyNativeAds releases every ad still in the map.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.music.StringCrypt;

public class AdManager {
    public final static String adKey = StringCrypt.decrypt("");
    public final static String nativeAdUnitId = StringCrypt.decrypt("");

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    /**
     * Read on every native load, because both the loader and the view are built from it.
     */
    public static Context appContext;
    /**
     * Keys each loader to the ad it delivered, so destroyNativeAds can destroy each ad through its
     * own loader. Taking a view out of nativeAdViews leaves its entry here.
     */
    public static final HashMap<MaxNativeAdLoader, MaxAd> nativeLoaderAds = new HashMap<>();
    /**
     * Views ready to show, in the order they loaded; obtainNativeAdView removes them from the
     * front.
     */
    public static final ArrayList<MaxNativeAdView> nativeAdViews = new ArrayList<>();
    /**
     * Time of the last load attempt, in milliseconds. It starts at 0, so the first call always
     * passes the throttle.
     */
    public static long lastLoadTime;
    /**
     * While false, every ad that loads is destroyed at once instead of being cached.
     */
    public static boolean nativeCacheEnabled = false;

    public static void loadNativeAd() {
        // Load at most once every 30 seconds
        long time = System.currentTimeMillis();
        // For example, with the last load at 100000 and now at 115000, the gap of 15000 is under
        // 30000, so the call returns. At 130000 it loads. Math.abs makes a backward clock jump
        // count like a forward one.
        boolean readyLoad = Math.abs(time - lastLoadTime) >= 30 * DateUtils.SECOND_IN_MILLIS;
        if (!readyLoad) {
            StringCrypt.decrypt("");
            return;
        }
        // The timestamp is set before the unit id check and before the request. So an empty id or
        // a failed request still uses up the 30-second window.
        lastLoadTime = time;
        if (TextUtils.isEmpty(nativeAdUnitId))
            return;
        try {
            // A new loader for each request; the listener captures it, so the loaded ad can be
            // stored under it or destroyed through it.
            MaxNativeAdLoader nativeLoader = new MaxNativeAdLoader(nativeAdUnitId, appContext);

            nativeLoader.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {

                }
            });
            nativeLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    StringCrypt.decrypt("");
                    StringCrypt.decrypt("");
                    if (nativeCacheEnabled) {
                        try {
                            nativeLoaderAds.put(nativeLoader, ad);
                            nativeAdViews.add(nativeAdView);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else {
                        nativeLoader.destroy(ad);
                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    if (error != null) {
                        StringCrypt.decrypt("");
                        StringCrypt.decrypt("");
                        StringCrypt.decrypt("");
                        error.getMessage();
                    }
                }
            });
            // Binds the layout's child view ids to the title, body, advertiser, icon, media,
            // options and call-to-action parts of the native ad.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.fl)
                    .setTitleTextViewId(R.id.a1a)
                    .setBodyTextViewId(R.id.f5)
                    .setAdvertiserTextViewId(R.id.dk)
                    .setIconImageViewId(R.id.m7)
                    .setMediaContentViewGroupId(R.id.q4)
                    .setOptionsContentViewGroupId(R.id.tj)
                    .setCallToActionButtonId(R.id.gz)
                    .build();
            MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, appContext);
            nativeLoader.loadAd(nativeAdView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Destroys every ad in the map, including those whose views were already handed out, then
     * empties both collections.
     */
    public static void destroyNativeAds() {
        try {
            for (MaxNativeAdLoader adLoader : nativeLoaderAds.keySet()) {
                adLoader.destroy(nativeLoaderAds.get(adLoader));
            }
            nativeLoaderAds.clear();
            nativeAdViews.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns a cached view or null, and never blocks waiting for a load.
     */
    synchronized public static View obtainNativeAdView() {
        try {
            // Hand out the first cached view, or start loading when the cache is empty
            if (nativeAdViews.iterator().hasNext()) {
                MaxNativeAdView nativeAdView = nativeAdViews.iterator().next();
                // A null entry at the head is left in the list, and the method then returns null.
                if (nativeAdView != null) {
                    nativeAdViews.remove(nativeAdView);
                    return nativeAdView;
                }
            } else {
                // The load started here fills the cache later, so this call still returns null and
                // a later call receives the view.
                loadNativeAd();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Only carries the interstitial reference; loading and showing are not done in this class.
     */
    public static class InterstitialHolder {
        public MaxInterstitialAd interstitialAd;
    }

    public static class RewardedHolder {
        public MaxRewardedAd rewardedAd;

        /**
         * Returns early when the decrypted unit id is empty. Otherwise it fetches the rewarded
         * instance for this activity and starts loading it.
         */
        public void loadRewardedAd(final Activity activity) {
            try {
                if (TextUtils.isEmpty(StringCrypt.decrypt("")))
                    return;
                rewardedAd = MaxRewardedAd.getInstance(StringCrypt.decrypt(""), activity);
                rewardedAd.loadAd();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        /**
         * Returns true only when an ad exists and reports ready, after asking it to show. It
         * returns false otherwise, including when a call throws.
         */
        public boolean showRewardedAd() {
            try {
                if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.showAd();
                    return true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return false;
        }
    }
}
