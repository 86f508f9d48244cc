// Stand-in for AppLovin MAX's reward type (no reward is ever granted here).
package com.applovin.mediation;

public interface MaxReward {
}
