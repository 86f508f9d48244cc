// Stand-in for AppLovin MAX's revenue listener (no revenue is ever reported here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
