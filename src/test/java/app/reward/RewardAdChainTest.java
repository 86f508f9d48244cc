/*
 * Checks two reward-ad paths under Robolectric: a RewardAdShower whose own ad fails must tell the
 * listener it started and failed and then pass the same activity and listener to its nextAd, and
 * AdManager must hand out nothing usable when no ad has loaded.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class RewardAdChainTest {

    @Test
    public void failedRewardAdReportsFailureAndHandsOverToNextNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        BaseRewardAd.Listener listener = new BaseRewardAd.Listener() {
            public void onLoadStart() { events.add("loadStart"); }
            public void onAdShow() { events.add("show"); }
            public void onAdFailed() { events.add("failed"); }
            public void onAdRewarded() { events.add("rewarded"); }
        };
        // The stub nextAd records its arguments here, the activity in slot 0 and the listener in
        // slot 1, so assertSame can prove they are the very objects given, not wrappers.
        Object[] handedOver = new Object[2];
        RewardAdShower shower = new RewardAdShower();
        shower.nextAd = new BaseRewardAd() {
            @Override
            public void showAd(Activity a, Listener l) {
                handedOver[0] = a;
                handedOver[1] = l;
            }
        };

        shower.showAd(activity, listener);
        // Runs all queued main-looper work, so anything showAd posted has run before the event
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loadStart", "failed"), events);
        assertSame(activity, handedOver[0]);
        assertSame(listener, handedOver[1]);
    }

    @Test
    public void maxAdsHandOutNoViewAndGrantNoRewardWhenNothingLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // obtainNativeAdView takes no arguments, so the static appContext is set from the activity
        // first.
        AdManager.appContext = activity.getApplicationContext();
        assertNull(AdManager.obtainNativeAdView());

        AdManager.RewardedHolder holder = new AdManager.RewardedHolder();
        holder.loadRewardedAd(activity);
        // Nothing has loaded in the test environment, so showing reports false.
        assertFalse(holder.showRewardedAd());
    }
}
