/*
 * Reward ad that plays the Vungle placement at once when it is playable, and otherwise starts a
 * load whose LoadCallback plays it later or falls back.
 */
package app.reward;

import android.app.Activity;

import com.vungle.warren.Vungle;

public class RewardAdShower extends BaseRewardAd {

    @Override
    public void showAd(Activity activity, BaseRewardAd.Listener listener) {
        if(listener != null) {
            // onLoadStart is reported before either branch, so listeners see it even when the ad
            // plays immediately.
            listener.onLoadStart();
        }
        if (!Vungle.canPlayAd("YOUR_PLACEMENT_ID")) {
            //load ad here
            Vungle.loadAd("YOUR_PLACEMENT_ID", new LoadCallback(this, listener, activity));
        } else {
            if(listener != null) {
                listener.onAdShow();
            }
            Vungle.playAd("YOUR_PLACEMENT_ID", null, new RewardPlayCallback(this, listener));
        }
    }
}
