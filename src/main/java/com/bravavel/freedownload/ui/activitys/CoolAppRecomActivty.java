/*
 * Shows a full-screen recommendation card for another app, described by a ConfigData that start()
 * places in the static appInfo field just before launching. onCreate makes the status bar
 * transparent, inflates the layout and calls initViews, which fills the image, title, a five-star
 * rating and the description from appInfo. Tapping the image or the action view opens appInfo.url
 * through MusicLibraryHelper and closes the page, while the close view only finishes. Back presses
 * are ignored, so the page closes only through those views.
 */
package com.bravavel.freedownload.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minetor.StarLeveView;
import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import e.b0.MusicLibraryHelper;

import com.bumptech.glide.Glide;
import app.dialog.ConfigData;

public class CoolAppRecomActivty extends Activity {

    /**
     * Set by start() and read by initViews and the click listener; because it is static, whichever
     * start() call ran last decides what an open instance shows.
     */
    public static ConfigData appInfo;
    public static void start(Context context, ConfigData info) {
        try {
            appInfo = info;
            Intent intent = new Intent(context, CoolAppRecomActivty.class);
            // A new task is required because context may be a plain Context rather than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            setContentView(R.layout.gm);

            // initViews runs inside the try, so if appInfo is still null the exception is printed
            // and the activity finishes instead of showing an empty card.
            initViews();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    public final void initViews() {
        findViewById(R.id.nb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView image = findViewById(R.id.uy);
        // The image loads only when extra is non-empty; otherwise the view keeps what the layout
        // gives it.
        if (!TextUtils.isEmpty(appInfo.extra)) {
            Glide.with(MusicApp.context).load(appInfo.extra).placeholder(R.drawable.q3).into(image);
        }
        image.setOnClickListener(openClickListener);
        ((TextView) findViewById(R.id.n_)).setText(appInfo.title);
        ((StarLeveView) findViewById(R.id.uz)).setRating(5);
        ((TextView) findViewById(R.id.ux)).setText(appInfo.description);
        findViewById(R.id.v0).setOnClickListener(openClickListener);
    }

    public View.OnClickListener openClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MusicLibraryHelper.openLink(appInfo.url);
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Closes with R.anim.af and no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.af);
    }

    @Override
    public void onBackPressed() {
    }
}
