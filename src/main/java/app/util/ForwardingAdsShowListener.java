/*
 * Wraps an optional Unity Ads show listener and passes each show callback through to it, skipping
 * the call when no listener was given. On a show failure it also starts a load for
 * UnityAdsHelper.loadPlacement after forwarding. A new ad is therefore requested whether or not a
 * wrapped listener exists, and the result of that load is ignored.
 */
package app.util;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class ForwardingAdsShowListener implements IUnityAdsShowListener {
    /**
     * May be null; each forwarding method checks it before calling through.
     */
    public final IUnityAdsShowListener listener;

    public ForwardingAdsShowListener(IUnityAdsShowListener iUnityAdsShowListener) {
        this.listener = iUnityAdsShowListener;
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowClick(String str) {
        IUnityAdsShowListener iUnityAdsShowListener = this.listener;
        if (iUnityAdsShowListener != null) {
            iUnityAdsShowListener.onUnityAdsShowClick(str);
        }
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        IUnityAdsShowListener iUnityAdsShowListener = this.listener;
        if (iUnityAdsShowListener != null) {
            iUnityAdsShowListener.onUnityAdsShowComplete(str, unityAdsShowCompletionState);
        }
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        // Read once into a local, so the null test and the call use the same reference.
        IUnityAdsShowListener iUnityAdsShowListener = this.listener;
        if (iUnityAdsShowListener != null) {
            iUnityAdsShowListener.onUnityAdsShowFailure(str, unityAdsShowError, str2);
        }
        // Runs after the wrapped listener returns and on every failure, even when the wrapped
        // listener is null.
        UnityAds.load(UnityAdsHelper.loadPlacement, new IUnityAdsLoadListener() {
            @Override // com.unity3d.ads.IUnityAdsLoadListener
            public void onUnityAdsAdLoaded(String str3) {
            }

            @Override // com.unity3d.ads.IUnityAdsLoadListener
            public void onUnityAdsFailedToLoad(String str3, UnityAds.UnityAdsLoadError unityAdsLoadError, String str4) {
            }
        });
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public void onUnityAdsShowStart(String str) {
        IUnityAdsShowListener iUnityAdsShowListener = this.listener;
        if (iUnityAdsShowListener != null) {
            iUnityAdsShowListener.onUnityAdsShowStart(str);
        }
    }
}
