/*
 * Receives Unity Ads show callbacks for an AdDownloadDialog. Whether the show failed or completed,
 * it starts a download from the owner at position 2 when adRadio is checked and position 3
 * otherwise, then clears owner.adListener. Start and click events are ignored.
 */
package app.ads.callback;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class AdShowListener implements IUnityAdsShowListener {
    public final AdDownloadDialog owner;

    @Override
    public void onUnityAdsShowFailure(String placementId,
                                      UnityAds.UnityAdsShowError error,
                                      String message) {
        String tag = AdDownloadDialog.TAG;
        try {
            // downloadChoice falls back to entry 0 when the chosen list is shorter than the
            // position, so a request for position 3 on a two-entry list downloads entry 0.
            if (owner.adRadio.isChecked()) {
                owner.downloadChoice(2);
            } else {
                owner.downloadChoice(3);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        owner.adListener = null;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId,
                                       UnityAds.UnityAdsShowCompletionState state) {
        String tag = AdDownloadDialog.TAG;
        try {
            // The completion state is not examined, so any completed show leads to a download.
            if (owner.adRadio.isChecked()) {
                owner.downloadChoice(2);
            } else {
                owner.downloadChoice(3);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        owner.adListener = null;
    }

    public AdShowListener(AdDownloadDialog adDownloadDialog) {
        this.owner = adDownloadDialog;
    }
}
