// Stand-in for Vungle's play callback.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void creativeId(String creativeId);

    void onAdStart(String placementReferenceId);

    void onAdViewed(String placementReferenceId);

    void onAdEnd(String placementReferenceId);

    void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked);

    void onAdClick(String placementReferenceId);

    void onAdRewarded(String placementReferenceId);

    void onAdLeftApplication(String placementReferenceId);

    void onError(String placementReferenceId, VungleException exception);
}
