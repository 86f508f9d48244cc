/*
 * Implements Vungle's play callback but acts on only two events: a granted reward and an error,
 * each forwarded to the listener. Start, view, end, click and leave events are ignored.
 */
package app.reward;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Passes the outcome of a played rewarded ad to the chain's listener: the reward when the ad grants it,
 * a failure when it can't play.
 */
public class RewardPlayCallback implements PlayAdCallback {
    public final RewardAdShower shower;
    public final BaseRewardAd.Listener listener;

    public RewardPlayCallback(RewardAdShower shower, BaseRewardAd.Listener listener) {
        this.shower = shower;
        this.listener = listener;
    }

    @Override
    public void creativeId(String creativeId) {
    }

    @Override
    public void onAdStart(String placementReferenceId) {
    }

    @Override
    public void onAdViewed(String placementReferenceId) {
    }

    @Override
    public void onAdEnd(String placementReferenceId) {
    }

    /**
     * Finishing the ad does not count as a reward; only onAdRewarded grants it.
     */
    @Override
    public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdClick(String placementReferenceId) {
    }

    @Override
    public void onAdRewarded(String placementReferenceId) {
        // A null listener is allowed, and the event is then dropped.
        if (listener != null) {
            listener.onAdRewarded();
        }
    }

    @Override
    public void onAdLeftApplication(String placementReferenceId) {
    }

    @Override
    public void onError(String placementReferenceId, VungleException exception) {
        // This is the listener's only failure signal, so a listener that disabled its controls
        // should enable them again here.
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
