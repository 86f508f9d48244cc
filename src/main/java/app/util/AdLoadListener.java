/*
 * Receives ad load callbacks: a successful load does nothing, and a failed load only makes one
 * StringCrypt.decrypt call.
 */
package app.util;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.music.StringCrypt;

public class AdLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        StringCrypt.decrypt("");
    }
}
