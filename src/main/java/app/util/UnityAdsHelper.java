/*
 * Holds the placement ids used with Unity Ads and shows an ad for showPlacement unless the player
 * reports that it is playing. On a failed show it requests a new load of that same showPlacement.
 * The other show listeners in this package reload loadPlacement instead. Both placement fields are
 * non-final statics, so showAd uses whatever values they hold when it is called.
 */
package app.util;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.music.StringCrypt;

public class UnityAdsHelper {
    public static final String EMPTY;
    /**
     * Read by DefaultAdsShowListener and ForwardingAdsShowListener when a show fails.
     */
    public static String loadPlacement;
    public static String showPlacement;

    /**
     * Does nothing while the player reports playing; any exception from the player query or the
     * show call is printed and swallowed.
     */
    public static void showAd(Activity activity) {
        try {
            if (g.y.b.StarrySky.with().isPlaying()) {
                return;
            }
            UnityAds.show(activity, showPlacement, new IUnityAdsShowListener() {
                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowClick(String placementId) {
                }

                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                }

                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                    StringCrypt.decrypt("");
                    StringCrypt.decrypt("");
                    // Reloads the same placement that failed to show, unlike the package's other
                    // show listeners, which load loadPlacement.
                    UnityAds.load(UnityAdsHelper.showPlacement, new IUnityAdsLoadListener() {
                        @Override // com.unity3d.ads.IUnityAdsLoadListener
                        public void onUnityAdsAdLoaded(String placementId) {
                        }

                        @Override // com.unity3d.ads.IUnityAdsLoadListener
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                        }
                    });
                }

                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowStart(String placementId) {
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    static {
        EMPTY = "";
    }
}
