/*
 * Keeps each star as a five-float array and animates them with a one-second repeating animator
 * whose value is unused; it only serves as a frame tick. Every update calls step, which moves each
 * star up by its speed and drops those fully past the top, and then redraws. addStars spawns stars
 * just below the bottom edge, so they rise into view. release removes the update listener, so it
 * must come last.
 */
package com.minetor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/** Background of twinkling stars that drift up; stars are added in batches. */
public class StarView extends View {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final ArrayList<float[]> stars = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public boolean started;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step();
                invalidate();
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        // Checking isRunning keeps repeated start calls from restarting the animator.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void addStars(int count) {
        // Before layout, width and height are 0 and are clamped to 1, so stars then land at x in
        // [0, 1) and y in [1, 1.2).
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        float density = getResources().getDisplayMetrics().density;
        // Radius is 1 to 3 dp, speed 0.5 to 2.5 dp per update and alpha 100 to 255. At density 2,
        // a speed of 1.5 dp rises 3 px each frame, so the pace follows the frame rate.
        for (int i = 0; i < count; i++) {
            // x, y, radius, speed, alpha
            stars.add(new float[]{random.nextFloat() * w, h + random.nextFloat() * h * 0.2f,
                    (1f + random.nextFloat() * 2f) * density, (0.5f + random.nextFloat() * 2f) * density,
                    100 + random.nextInt(156)});
        }
    }

    public int getStarNums() {
        return stars.size();
    }

    public void release() {
        started = false;
        animator.cancel();
        animator.removeAllUpdateListeners();
        stars.clear();
    }

    private void step() {
        Iterator<float[]> it = stars.iterator();
        while (it.hasNext()) {
            float[] star = it.next();
            // A star is dropped once its y is below minus its radius, meaning the whole circle is
            // above the top edge. Iterator.remove avoids a ConcurrentModificationException.
            star[1] -= star[3];
            if (star[1] < -star[2]) {
                it.remove();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] star : stars) {
            paint.setAlpha((int) star[4]);
            canvas.drawCircle(star[0], star[1], star[2], paint);
        }
    }
}
