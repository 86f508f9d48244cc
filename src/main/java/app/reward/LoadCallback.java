/*
 * Handles the outcome of a Vungle load started by RewardAdShower. On success it plays the
 * placement's ad at once, or schedules a RetryPlayTask when the ad is not yet playable. On error
 * it reports failure to the listener and hands over to the shower's next ad with the same activity
 * and listener.
 */
package app.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class LoadCallback implements LoadAdCallback {
    public final RewardAdShower shower;
    public final BaseRewardAd.Listener listener;
    public final Activity activity;

    public LoadCallback(RewardAdShower shower, BaseRewardAd.Listener listener, Activity activity) {
        this.shower = shower;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String id) {
        // A successful load does not promise the placement can play yet, so playback is retried
        // once, 5000 ms (1000 * 5) later, on the main looper.
        if (!Vungle.canPlayAd("YOUR_PLACEMENT_ID")) {
            RetryPlayTask retryPlayTask = new RetryPlayTask(this);
            new Handler(Looper.getMainLooper()).postDelayed(retryPlayTask, 1000 * 5);
        } else {
            if(listener != null) {
                listener.onAdShow();
            }
            Vungle.playAd("YOUR_PLACEMENT_ID", null, new RewardPlayCallback(shower, listener));
        }
    }

    @Override
    public void onError(String id, VungleException cause) {
        if(listener != null) {
            listener.onAdFailed();
        }
        BaseRewardAd nextAd = shower.nextAd;
        // Without a next ad the chain simply ends after the failure report.
        if(nextAd != null) {
            nextAd.showAd(activity, listener);
        }
    }
}
