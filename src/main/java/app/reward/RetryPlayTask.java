/*
 * Runnable posted by LoadCallback that, once its delay ends, reports the show to the listener and
 * plays the placement's ad using the callback's shower and listener.
 */
package app.reward;

import com.vungle.warren.Vungle;

public class RetryPlayTask implements Runnable {

    public final LoadCallback callback;
    public RetryPlayTask(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RewardAdShower shower = callback.shower;
        BaseRewardAd.Listener listener = callback.listener;
        if(listener != null) {
            listener.onAdShow();
        }
        Vungle.playAd("YOUR_PLACEMENT_ID", null, new RewardPlayCallback(shower, listener));
    }
}
