/*
 * Implements the Unity Ads show callbacks so that a failed ad show starts a new load request,
 * while click, start and completion do nothing. The load uses the shared placement held in
 * UnityAdsHelper.loadPlacement. Its own load callbacks are empty, so nothing here acts on whether
 * that load succeeds.
 */
package app.util;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class DefaultAdsShowListener implements IUnityAdsShowListener {
    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        // Requests a fresh ad for the load placement, not for the placementId that failed to show,
        // and drops both load outcomes.
        UnityAds.load(UnityAdsHelper.loadPlacement, new IUnityAdsLoadListener() {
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
}
