/*
 * A single eager instance answers the check.
 */
package app.reward;

/**
 * Tells whether a watched rewarded ad has opened an ad-free window. No rewarded ad can play in this
 * build (the ad SDKs are stand-ins), so no window is ever open.
 */
public class RewardManager {
    private static final RewardManager instance = new RewardManager();

    public static RewardManager getInstance() {
        return instance;
    }

    /**
     * Always false, so branches that depend on an active ad-free window never run.
     */
    public boolean isRewardActive() {
        return false;
    }
}
