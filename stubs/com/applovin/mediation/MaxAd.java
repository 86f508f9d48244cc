// Stand-in for AppLovin MAX's ad type (no ad ever loads here).
package com.applovin.mediation;

public interface MaxAd {
}
