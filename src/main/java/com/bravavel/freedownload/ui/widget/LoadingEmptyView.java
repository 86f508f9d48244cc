/*
 * Stacks a progress bar and a centered message in one frame and shows only one of them at a time.
 * showLoading and showEmpty also make the whole view visible. setMessage only swaps the children,
 * so it shows nothing while this view itself is hidden.
 */
package com.bravavel.freedownload.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

/** A list's placeholder: a spinner while loading, or a message when there is nothing to show. */
public class LoadingEmptyView extends FrameLayout {
    public final ContentLoadingProgressBar loadingView;
    /**
     * Same object as loadingView under a second name.
     */
    public final ContentLoadingProgressBar progressBar;
    public final LinearLayout emptyLayout;
    public final TextView messageView;

    public LoadingEmptyView(Context context) {
        this(context, null);
    }

    public LoadingEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ContentLoadingProgressBar(context);
        progressBar = loadingView;
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyLayout = new LinearLayout(context);
        emptyLayout.setGravity(Gravity.CENTER);
        emptyLayout.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        emptyLayout.addView(messageView);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Setting visibility directly next to show() makes the bar appear at once rather than
        // after ContentLoadingProgressBar's delay.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    public void setMessage(String message) {
        loadingView.hide();
        // Forces the bar gone at once, since hide() alone can keep it on screen for a minimum
        // time.
        loadingView.setVisibility(View.GONE);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void showEmpty(String message) {
        setVisibility(View.VISIBLE);
        setMessage(message);
    }
}
