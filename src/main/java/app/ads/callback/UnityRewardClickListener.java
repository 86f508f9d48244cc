/*
 * Click handler for AdDownloadDialog that shows a Unity Ads placement directly, without first
 * trying the rewarded ad held by adLoader. An AdShowListener for the dialog is stored in
 * adListener and wrapped in ForwardingAdsShowListener for UnityAds.show. The dialog is then
 * dismissed and an analytics event is logged.
 */
package app.ads.callback;

import android.app.Activity;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.ads.UnityAds;

import app.music.StringCrypt;
import app.util.ForwardingAdsShowListener;
import app.util.SongUtils;
import app.util.UnityAdsHelper;

import java.util.Objects;

public final class UnityRewardClickListener implements View.OnClickListener {
    public final AdDownloadDialog adDownloadDialog;
    public final Activity activity;

    public UnityRewardClickListener(AdDownloadDialog adDownloadDialog, Activity activity) {
        this.adDownloadDialog = adDownloadDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdDownloadDialog adDownloadDialog = this.adDownloadDialog;
        Activity activity = this.activity;
        Objects.requireNonNull(adDownloadDialog);
        try {
            // A click rejected by this gate shows no ad, leaves the dialog open and logs nothing.
            if (SongUtils.isClickAllowed()) {
                AdShowListener adShowListener = new AdShowListener(adDownloadDialog);
                adDownloadDialog.adListener = adShowListener;
                UnityAds.show(activity, UnityAdsHelper.loadPlacement, new ForwardingAdsShowListener(adShowListener));
                // The dismiss runs right after the show request rather than after the ad finishes,
                // so the outcome is handled by the stored listener. A dismiss failure is caught so
                // the analytics call still runs.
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
