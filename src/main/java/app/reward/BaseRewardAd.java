/*
 * A chain link holds a reference to the next link and reports progress through one Listener, whose
 * four callbacks cover load start, display, failure and reward.
 */
package app.reward;

import android.app.Activity;

/**
 * One network in a chain of rewarded ads: it shows its ad, or hands over to {@link #nextAd} when it can't.
 */
public abstract class BaseRewardAd {
    public BaseRewardAd nextAd;

    public abstract void showAd(Activity activity, Listener listener);

    public interface Listener {
        void onLoadStart();

        void onAdShow();

        void onAdFailed();

        void onAdRewarded();
    }
}
