package com.minetor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minetor.StarLeveView;
import com.minetor.view.StarView;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import base.util.NetworkRunner;

import app.recommend.AdManager;
import app.recommend.model.AdItem;

public class CoolFBAdDialogActivity extends Activity {

    public static AdItem adItem;
    public Handler handler = new Handler();
    public StarView starView;
    public View contentView;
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
            setContentView(R.layout.gk);
            contentView = findViewById(R.id.hr);
            bindViews();
            starView = findViewById(R.id.yq);
            handler.postDelayed(starTicker, 0);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    public final void bindViews() {
        findViewById(R.id.nb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkRunner.reportAdClick(adItem.package_name, NetworkRunner.getTrackingId());
                finish();
            }
        });
        ImageView appIcon = findViewById(R.id.uy);
        if (!TextUtils.isEmpty(adItem.icon_url)) {
            Glide.with(AdManager.appContext).load(adItem.icon_url).placeholder(R.drawable.q3)
                    .into(appIcon);
        }
        appIcon.setOnClickListener(clickListener);
        TextView appName = findViewById(R.id.n_);
        appName.setText(adItem.title);
        StarLeveView starLeveView = findViewById(R.id.uz);
        starLeveView.setRating(5);
        TextView desc = findViewById(R.id.ux);
        desc.setText(adItem.description);
        findViewById(R.id.v0).setOnClickListener(clickListener);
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
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (starView != null) {
            starView.release();
            starView = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (starView != null) {
            starView.start();
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NetworkRunner.reportAdClick(adItem.package_name, NetworkRunner.getTrackingId());
            AdManager.getInstance().tracker.trackClick(adItem);
            NetworkRunner.markAdClicked(adItem.package_name);
            finish();
        }
    };
}
