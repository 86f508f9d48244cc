// Stand-in for MiniEqualizer's EqualizerView: three bars that bounce while a row's song plays.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private static final float[][] HEIGHTS = {{0.3f, 0.9f, 0.5f}, {0.8f, 0.4f, 1f}, {0.5f, 1f, 0.3f}, {1f, 0.6f, 0.7f}};
    private static final long FRAME_MS = 150;
    public boolean animating;
    private int frame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame = (frame + 1) % HEIGHTS.length;
            invalidate();
            if (animating) postDelayed(this, FRAME_MS);
        }
    };

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed and attrs are not read here, unlike MiniEqualizer, which takes the
        // bar colour and animation duration from XML attributes.
        paint.setColor(0xFFE91E63);
    }

    /** Starts the bars. */
    public void animateBars() {
        if (animating) return;
        animating = true;
        post(tick);
    }

    /** Stops the bars. */
    public void stopBars() {
        animating = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) post(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            float height = getHeight() * (animating ? HEIGHTS[frame][i] : 0.3f);
            float left = barWidth * (2 * i);
            canvas.drawRect(left, getHeight() - height, left + barWidth, getHeight(), paint);
        }
    }
}
