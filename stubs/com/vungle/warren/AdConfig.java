// Stand-in for Vungle's ad settings.
package com.vungle.warren;

public class AdConfig {
    /**
     * Only two sizes here; Vungle's banner sizes are missing.
     */
    public enum AdSize { VUNGLE_DEFAULT, VUNGLE_MREC }

    private AdSize adSize = AdSize.VUNGLE_DEFAULT;
    private boolean muted;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
