// Stand-in for Vungle's native (MREC) ad type; Vungle.getNativeAd never makes one here, as no ad loads.
package com.vungle.warren;

import android.view.View;

public abstract class VungleNativeAd {
    public abstract View renderNativeView();

    public abstract void finishDisplayingAd();
}
