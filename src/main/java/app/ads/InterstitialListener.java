/*
 * Receives MAX interstitial ad events. Every callback except the load failure has an empty body.
 * The constructor accepts an InterstitialHolder but keeps no reference to it.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.music.StringCrypt;

public class InterstitialListener implements MaxAdListener {

    public InterstitialListener(final AdManager.InterstitialHolder holder) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The error can be null, so it is checked before use.
        if (error != null) {
            StringCrypt.decrypt("");
            StringCrypt.decrypt("");
            StringCrypt.decrypt("");
            error.getMessage();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
