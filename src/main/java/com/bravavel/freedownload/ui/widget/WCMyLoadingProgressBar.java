/*
 * A ProgressBar that switches itself to indeterminate mode after the superclass has applied any
 * XML attributes, so it always spins and never shows a fixed value.
 */
package com.bravavel.freedownload.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Indeterminate spinner shown over the play button while a song loads. */
public class WCMyLoadingProgressBar extends ProgressBar {
    public WCMyLoadingProgressBar(Context context) {
        this(context, null);
    }

    public WCMyLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
