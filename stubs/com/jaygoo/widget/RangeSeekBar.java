// Stand-in for jaygoo RangeSeekBar (single-thumb use): a SeekBar over a float range.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The range comes from the layout's plain attributes {@code min}, {@code max} and {@code stepSize}
 * (defaults 0, 100 and 1, as in the library).
 */
public class RangeSeekBar extends AppCompatSeekBar {
    private final float min;
    private final float stepSize;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = floatAttribute(attrs, "min", 0f);
        float max = floatAttribute(attrs, "max", 100f);
        stepSize = floatAttribute(attrs, "stepSize", 1f);
        setMax(Math.round((max - min) / stepSize));
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    float value = valueOf(progress);
                    listener.onRangeChanged(RangeSeekBar.this, value, value, fromUser);
                }
            }

            // Touch start and end are not passed on; the library's listener has its own callbacks
            // for them.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private static float floatAttribute(AttributeSet attrs, String name, float defaultValue) {
        String value = attrs == null ? null : attrs.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private float valueOf(int progress) {
        return min + progress * stepSize;
    }

    /** Moves the thumb to the step nearest to the value. */
    public void setProgress(float value) {
        setProgress(Math.round((value - min) / stepSize));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }
}
