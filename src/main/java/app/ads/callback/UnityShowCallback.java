/*
 * Handles the end of a Unity ad shown for an AdDownloadDialog. Whether the ad completes or fails
 * to show, it calls downloadChoice(1) on the owner and then clears the owner's adListener. The
 * start and click callbacks do nothing.
 */
package app.ads.callback;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityShowCallback implements IUnityAdsShowListener {

    public final AdDownloadDialog owner;

    public UnityShowCallback(AdDownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        String tag = AdDownloadDialog.TAG;
        try {
            owner.downloadChoice(1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // adListener is cleared even when downloadChoice throws, because the exception is caught
        // just above.
        owner.adListener = null;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        String tag = AdDownloadDialog.TAG;
        try {
            owner.downloadChoice(1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        owner.adListener = null;
    }
}
