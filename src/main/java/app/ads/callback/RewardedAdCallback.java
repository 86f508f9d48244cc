/*
 * Listens to an AppLovin MAX rewarded ad for an AdDownloadDialog. Whether the video completes or
 * fails to display, it calls downloadChoice(1) on the owner, so the download goes ahead either
 * way. The other callbacks, including onUserRewarded, do nothing.
 */
package app.ads.callback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedAdCallback implements MaxRewardedAdListener {
    
    public final AdDownloadDialog owner;
    
    public RewardedAdCallback(AdDownloadDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAdLoaded(MaxAd ad) {
    
    }
    
    @Override
    public void onAdDisplayed(MaxAd ad) {
    
    }
    
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
    
    }
    
    @Override
    public void onAdHidden(MaxAd ad) {
    
    }
    
    @Override
    public void onAdClicked(MaxAd ad) {
    
    }
    
    @Override
    public void onAdLoadFailed(String s, MaxError e) {
    
    }
    
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError e) {
        // Errors from the owner's download path are printed, not rethrown, so they do not escape
        // into the ad SDK's callback.
        try {
            owner.downloadChoice(1);
        }
        catch (Throwable th) {
            th.printStackTrace();
        }
    }
    
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    
    }
    
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // Completion leads to the same choice as a display failure; no separate path exists for a
        // granted reward.
        try {
            owner.downloadChoice(1);
        }
        catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
