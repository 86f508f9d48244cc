// Stand-in for AppLovin MAX's interstitial ad type (held in a field only; no ad loads here).
package com.applovin.mediation.ads;

public final class MaxInterstitialAd {
    /**
     * Unlike the real class, this one cannot be constructed.
     */
    private MaxInterstitialAd() {
    }
}
