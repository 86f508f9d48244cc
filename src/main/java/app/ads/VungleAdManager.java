/*
 * Wraps the Vungle SDK's static API for three jobs: creating a muted medium-rectangle native ad,
 * loading a placement, and playing a muted ad on the play placement. Results of a load are passed
 * on through VungleLoadCallback. Loading and playing require MusicApp.active, and loading also
 * requires an initialized SDK. Each path catches throwables and reports failure as false or null.
 * The placement ids are public mutable statics, so every call reads their current value and
 * returns early while it is empty.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

import app.music.StringCrypt;

public class VungleAdManager {
    public final static String logTag = "";
    public static String nativePlacementId = ("");
    public static String playPlacementId = ("");

    public static Context appContext;

    /**
     * Returns null when the native placement is empty or creation throws. The callback receives
     * the ad's playback events.
     */
    public static VungleNativeAd createNativeAd(final PlayAdCallback callback) {
        if (TextUtils.isEmpty(nativePlacementId))
            return null;
        try {
            AdConfig nativeAdConfig = new AdConfig();
            nativeAdConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
            nativeAdConfig.setMuted(true);
            VungleNativeAd nativeAd = Vungle.getNativeAd(nativePlacementId, nativeAdConfig, callback);
            return nativeAd;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * True only means the request was submitted; the outcome arrives later through the callback.
     * False when the app is inactive, the SDK is not initialized, the id is empty, or the call
     * throws.
     */
    public static boolean loadVungleAd(final String placementId, final VungleLoadCallback callback) {
        try {
            if (!MusicApp.active)
                return false;
            if (!Vungle.isInitialized() || TextUtils.isEmpty(placementId)) {
                return false;
            }
            Vungle.loadAd(placementId, new LoadAdCallback() {

                @Override
                public void onAdLoad(String placementReferenceId) {
                    StringCrypt.decrypt("");
                    // The callback may be null, and then the result is dropped.
                    if (callback != null) {
                        callback.onLoadSuccess();
                    }
                }

                @Override
                public void onError(String placementReferenceId, VungleException exception) {
                    StringCrypt.decrypt("");
                    exception.getMessage();
                    if (callback != null) {
                        callback.onLoadFailure();
                    }
                }
            });
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Checks run in order: empty id, app inactive, then whether the SDK can play the placement. It
     * returns true once playAd has been called.
     */
    public static boolean playVungleAd() {
        if (TextUtils.isEmpty(playPlacementId))
            return false;
        if (!MusicApp.active)
            return false;
        try {
            boolean canPlay = Vungle.canPlayAd(playPlacementId);
            if (canPlay) {
                AdConfig playAdConfig = new AdConfig();
                playAdConfig.setMuted(true);
                // Every playback callback is empty, so the start, end, reward and error events are
                // ignored.
                Vungle.playAd(playPlacementId, playAdConfig, new PlayAdCallback() {
                    @Override
                    public void creativeId(String id) {

                    }

                    @Override
                    public void onAdStart(String placementReferenceId) {

                    }

                    @Override
                    public void onAdViewed(String id) {

                    }

                    @Override
                    public void onAdEnd(String placementReferenceId) {

                    }

                    @Override
                    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {

                    }

                    @Override
                    public void onAdClick(String placementReferenceId) {

                    }

                    @Override
                    public void onAdRewarded(String placementReferenceId) {

                    }

                    @Override
                    public void onAdLeftApplication(String placementReferenceId) {

                    }

                    @Override
                    public void onError(String placementReferenceId, VungleException exception) {

                    }
                });
                return true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * onAdLoad is relayed as onLoadSuccess and onError as onLoadFailure.
     */
    public interface VungleLoadCallback {

        void onLoadSuccess();

        void onLoadFailure();
    }
}
