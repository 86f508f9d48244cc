package app.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minetor.activity.YoudMubsDialogActivity;
import com.bravavel.freedownload.MusicApp;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import app.ads.VungleAdManager;
import app.util.SongUtils;

public class NativeAdLoader implements VungleAdManager.VungleLoadCallback {

    public final MusicApp app;

    public NativeAdLoader(MusicApp app) {
        this.app = app;
    }

    @Override
    public void onLoadSuccess() {
        if (app.callback != null) {
            app.nativeAd = VungleAdManager.createNativeAd(new PlayAdCallback() {
                @Override
                public void onAdStart(String placementReferenceId) {}

                @Override
                public void onAdViewed(String placementReferenceId) {}

                @Override
                public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {}

                @Override
                public void onError(String placementReferenceId, VungleException exception) {}

                @Override
                public void onAdEnd(String placementReferenceId) {}

                @Override
                public void onAdClick(String placementReferenceId) {}

                @Override
                public void onAdRewarded(String placementReferenceId) {}

                @Override
                public void onAdLeftApplication(String placementReferenceId) {}

                @Override
                public void creativeId(String creativeId) {}
            });
            if (app.nativeAd != null) {
                View adView = app.nativeAd.renderNativeView();
                if (adView != null) {
                    int width = SongUtils.dpToPx(300.0F);
                    int height = SongUtils.dpToPx(250.0F);
                    YoudMubsDialogActivity activity = (YoudMubsDialogActivity) app.callback;
                    if (!activity.isFinishing()) {
                        // Size the dialog's ad containers to 300x250 dp before showing the ad
                        try {
                            ViewGroup container = activity.adContainer;
                            if (container != null) {
                                container.getLayoutParams().width = width;
                                activity.adContainer.getLayoutParams().height = height;
                            }
                            FrameLayout frame = activity.adCard;
                            if (frame != null) {
                                frame.getLayoutParams().width = width;
                                activity.adCard.getLayoutParams().height = height;
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }
                    app.callback.onLoadSuccess(adView);
                }
            }
        }
    }

    @Override
    public void onLoadFailure() {}
}
