package com.minetor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.minetor.view.StarView;
import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.vungle.warren.VungleNativeAd;

import app.ads.VungleAdManager;
import app.music.NativeAdLoader;

import app.recommend.AdLoader;
import app.recommend.AdManager;

public class YoudMubsDialogActivity extends Activity implements
        AdLoader.LoadCallback {

    public static final int DEFAULT_INDEX = 0;
    public Handler handler = new Handler();
    public View loadingView;
    public StarView starView;
    public ViewGroup adContainer;
    public boolean adLoaded = false;
    public CardView adCard;
    public Runnable starTicker = new Runnable() {
        @Override
        public void run() {
            if (!starView.isStarted()) {
                starView.start();
            }
            starView.addStars(25);
            handler.postDelayed(this, 200);
            if (starView.getStarNums() >= 100) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 根据上面设置是否对状态栏单独设置颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            setContentView(R.layout.a7);
            adContainer = findViewById(R.id.cx);
            starView = findViewById(R.id.yq);
            handler.postDelayed(starTicker, 0);
            if (AdManager.getInstance().musicApp != null) {
                ((MusicApp) AdManager.getInstance().musicApp).callback = this;
                MusicApp app = ((MusicApp) AdManager.getInstance().musicApp);
                NativeAdLoader loader = new NativeAdLoader(app);

                VungleAdManager.loadVungleAd(VungleAdManager.nativePlacementId, loader);
            }
            loadingView = findViewById(R.id.gc);
            loadingView.setVisibility(View.GONE);
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            adCard = findViewById(R.id.hr);

        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (starView != null) {
            starView.release();
            starView = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (AdManager.getInstance().musicApp != null) {
            MusicApp app = (MusicApp) AdManager.getInstance().musicApp;
            app.callback = null;
            VungleNativeAd nativeAd = app.nativeAd;
            if (nativeAd != null) {
                try {
                    nativeAd.finishDisplayingAd();
                    app.nativeAd = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (starView != null && starView.isStarted()) {
            if (starView.animator.isRunning()) {
                starView.animator.cancel();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.af);
    }

    @Override
    public void onBackPressed() {
        if (!adLoaded)
            super.onBackPressed();
    }

    @Override
    public void onLoadSuccess(View adView) {

        if (isFinishing()) {
            return;
        }
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adLoaded = true;
                loadingView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (starView != null) {
            starView.start();
        }
    }
}
