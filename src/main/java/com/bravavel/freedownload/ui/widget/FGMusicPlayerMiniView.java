package com.bravavel.freedownload.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.widget.listeners.PlayerProgressUpdater;

/** Mini player strip: a thin bar that follows the playing position while it is shown. */
public class FGMusicPlayerMiniView extends FrameLayout {
    public final ProgressBar progressBar;
    public final PlayerProgressUpdater progressUpdater = new PlayerProgressUpdater(this);
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            try {
                progressUpdater.run();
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
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (2 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
