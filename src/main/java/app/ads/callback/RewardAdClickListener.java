/*
 * Click handler for AdDownloadDialog that shows a rewarded ad. It attaches a RewardedAdCallback to
 * the MaxRewardedAd held by adLoader and asks adLoader to show it. If that returns false, it shows
 * a Unity Ads placement instead through a UnityShowCallback stored in the dialog's adListener. The
 * dialog is then dismissed and an analytics event is logged.
 */
package app.ads.callback;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.bravavel.freedownload.MusicApp;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.music.StringCrypt;
import app.util.ForwardingAdsShowListener;
import app.util.SongUtils;
import app.util.UnityAdsHelper;

import java.util.Objects;

public final class RewardAdClickListener implements View.OnClickListener {
    public final AdDownloadDialog adDownloadDialog;
    public final Activity activity;

    public RewardAdClickListener(AdDownloadDialog adDownloadDialog, Activity activity) {
        this.adDownloadDialog = adDownloadDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdDownloadDialog adDownloadDialog = this.adDownloadDialog;
        Activity activity = this.activity;
        Objects.requireNonNull(adDownloadDialog);
        try {
            // isClickAllowed gates the whole body, so a rejected click shows no ad, keeps the
            // dialog open and logs nothing.
            if (SongUtils.isClickAllowed()) {
                AdManager.RewardedHolder rewardedHolder = adDownloadDialog.adLoader;
                RewardedAdCallback rewardedCallback = new RewardedAdCallback(adDownloadDialog);
                MaxRewardedAd maxRewardedAd = rewardedHolder.rewardedAd;
                // The listener is attached only when an ad object exists. showRewardedAd is still
                // called below, and a false result from it leads to the Unity fallback.
                if (maxRewardedAd != null) {
                    maxRewardedAd.setListener(rewardedCallback);
                }

                // Fall back to Unity Ads when no rewarded ad could be shown.
                if (!adDownloadDialog.adLoader.showRewardedAd()) {
                    UnityShowCallback unityShowCallback = new UnityShowCallback(adDownloadDialog);
                    // Stored on the dialog so the callback stays reachable while the ad runs; it
                    // reaches the SDK wrapped in ForwardingAdsShowListener.
                    adDownloadDialog.adListener = unityShowCallback;
                    UnityAds.show(activity, UnityAdsHelper.loadPlacement, new ForwardingAdsShowListener(unityShowCallback));
                }

                // The dismiss runs whichever ad path was taken, and its failures are caught here
                // so the analytics call below still runs.
                try {
                    if (adDownloadDialog.dialog != null && adDownloadDialog.dialog.isShowing()) {
                        adDownloadDialog.dialog.dismiss();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }
}
