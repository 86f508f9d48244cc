package app.util;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.music.StringCrypt;

public class AdLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String s) {
    }

    @Override
    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
        String unityAdStatus;

        unityAdStatus = UnityAdsHelper.EMPTY;
        StringCrypt.decrypt("");
    }
}
