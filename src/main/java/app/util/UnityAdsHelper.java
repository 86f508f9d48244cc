package app.util;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.music.StringCrypt;

public class UnityAdsHelper {
    public static final String EMPTY;
    public static String loadPlacement;
    public static String showPlacement;

    public static void showAd(Activity activity) {
        try {
            if (g.y.b.e_2.d().isPlaying()) {
                return;
            }
            UnityAds.show(activity, showPlacement, new IUnityAdsShowListener() {
                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowClick(String str) {
                }

                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                }

                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
                    StringCrypt.decrypt("");
                    StringCrypt.decrypt("");
                    UnityAds.load(UnityAdsHelper.showPlacement, new IUnityAdsLoadListener() {
                        @Override // com.unity3d.ads.IUnityAdsLoadListener
                        public void onUnityAdsAdLoaded(String str3) {
                        }

                        @Override // com.unity3d.ads.IUnityAdsLoadListener
                        public void onUnityAdsFailedToLoad(String str3, UnityAds.UnityAdsLoadError unityAdsLoadError, String str4) {
                        }
                    });
                }

                @Override // com.unity3d.ads.IUnityAdsShowListener
                public void onUnityAdsShowStart(String str) {
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    static {
        EMPTY = "";
    }
}
