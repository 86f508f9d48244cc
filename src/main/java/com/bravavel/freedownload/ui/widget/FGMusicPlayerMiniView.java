/*
 * Builds a strip in code: a white single-line title fills it, and a 2 dp progress bar runs along
 * its bottom edge, drawn on top because it is added later. While the strip is attached, a ticker
 * runs once a second on the main thread. It hides the strip when the player reports no current
 * song, and otherwise shows the song's name and lets PlayerProgressUpdater refresh the bar.
 * Tapping the strip calls NotificationController.
 */
package com.bravavel.freedownload.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ui.widget.listeners.PlayerProgressUpdater;
import app.util.NotificationController;

/**
 * Mini player strip: shown while a song is loaded, with its title over a thin bar that follows the playing position;
 * a tap opens the player screen.
 */
public class FGMusicPlayerMiniView extends FrameLayout {
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final PlayerProgressUpdater progressUpdater = new PlayerProgressUpdater(this);
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Any error is caught so the reschedule below always runs and one failed tick cannot
            // stop the loop.
            try {
                SongInfo song = g.y.b.StarrySky.with().getNowPlayingSongInfo();
                setVisibility(song == null ? GONE : VISIBLE);
                if (song != null) {
                    titleText.setText(song.songName);
                    progressUpdater.run();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            postDelayed(this, 1000);
        }
    };

    public FGMusicPlayerMiniView(Context context) {
        this(context, null);
    }

    public FGMusicPlayerMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c4));
        // 16 dp in pixels, truncated by the cast: at density 2.0 this is 32, at 1.5 it is 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setPadding(padding, 0, padding, 0);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (2 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationController.getInstance().onAlbumClicked();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick runs on the next main-thread pass, then each tick posts the next one 1000
        // ms later.
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick ends the loop, so a detached strip stops polling the player; a
        // later attach starts it afresh.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
