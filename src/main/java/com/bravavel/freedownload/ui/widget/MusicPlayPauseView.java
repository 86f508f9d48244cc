/*
 * Draws a round play/pause control entirely in onDraw from a few fields. progress blends the icon
 * between a triangle (0) and two bars (1). While playing, an arc is drawn over a dim ring from
 * startAngle and sweepAngle. showPlaying and showPaused set playing, animate progress toward 1 or
 * 0, and start or stop a repeating rotation animator; both animators report to listener objects
 * that are given this view. onDetachedFromWindow cancels both, so an infinite animation does not
 * keep running for a view that is gone.
 */
package com.bravavel.freedownload.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.widget.listeners.PlayPauseProgressListener;
import app.ui.widget.listeners.PlayPauseRotationListener;

/**
 * Round play/pause button: the icon morphs from "play" (progress 0) to "pause" (progress 1),
 * and while playing an arc turns around the rim.
 */
public class MusicPlayPauseView extends View {
    public boolean playing;
    public float progress;
    public float sweepAngle;
    public float startAngle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public ValueAnimator progressAnimator;
    public ValueAnimator rotationAnimator;

    public MusicPlayPauseView(Context context) {
        this(context, null);
    }

    public MusicPlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void showPlaying() {
        playing = true;
        animateProgress(1f);
        // The rotation animator is built once and reused, and later calls only restart it. It runs
        // 0 to 90 every 600 ms, linearly and forever, until showPaused or detach cancels it.
        if (rotationAnimator == null) {
            rotationAnimator = ValueAnimator.ofFloat(0f, 90f);
            rotationAnimator.setDuration(600);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.addUpdateListener(new PlayPauseRotationListener(this));
        }
        rotationAnimator.start();
    }

    public void showPaused() {
        playing = false;
        animateProgress(0f);
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // onDraw skips the arc when sweepAngle is 0, so zeroing it here hides the arc on the next
        // draw, wherever the rotation stopped.
        sweepAngle = 0f;
        invalidate();
    }

    private void animateProgress(float to) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Starting from the current progress, not from 0 or 1, lets a pause pressed halfway
        // through the play animation reverse smoothly. The previous animator is cancelled first so
        // two animators never update progress at once.
        progressAnimator = ValueAnimator.ofFloat(progress, to);
        progressAnimator.setDuration(200);
        progressAnimator.addUpdateListener(new PlayPauseProgressListener(this));
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float size = Math.min(w, h);
        // The ring radius leaves 5% of size as margin: in a 100 px square r is 45, and the 4 px
        // stroke reaches 47, inside the 50 px half-width.
        float cx = w / 2f, cy = h / 2f, r = size / 2f - size * 0.05f;
        // One Paint serves the ring, the arc and the icon, so style and alpha are set again before
        // each draw.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size * 0.04f);
        paint.setAlpha(90);
        canvas.drawCircle(cx, cy, r, paint);
        if (playing && sweepAngle > 0f) {
            paint.setAlpha(255);
            rect.set(cx - r, cy - r, cx + r, cy + r);
            // Canvas angles start at 3 o'clock, so subtracting 90 makes a startAngle of 0 begin at
            // 12 o'clock.
            canvas.drawArc(rect, startAngle - 90f, sweepAngle, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        // the two halves of the icon: a triangle at progress 0, two bars at progress 1
        float s = size * 0.22f;
        float gap = s * 0.35f * progress;
        float barW = s * 0.7f;
        float left = cx - s * 0.8f + s * 0.1f * (1f - progress);
        float top = cy - s, bottom = cy + s;
        // At progress 0, gap is 0, left is cx − 0.7s, mid is left + 0.9s and right is left + 1.8s.
        // The first quad runs from the full-height left edge to half height at mid, and the second
        // from mid to a point at cy on the right. Together they form one triangle with its tip at
        // cx + 1.1s.
        float mid = left + barW + (s * 0.9f - barW) * (1f - progress);
        // At progress 1, left is cx − 0.8s, mid is left + 0.7s, gap is 0.35s and right is left +
        // 2.1s. This gives two full-height rectangles with 0.7s between them.
        float right = left + barW * 2f + gap * 2f + (s * 1.8f - barW * 2f - gap * 2f) * (1f - progress);
        path.reset();
        path.moveTo(left, top);
        path.lineTo(mid - gap, top + s * (1f - progress) * 0.5f);
        path.lineTo(mid - gap, bottom - s * (1f - progress) * 0.5f);
        path.lineTo(left, bottom);
        path.close();
        path.moveTo(mid + gap, top + s * (1f - progress) * 0.5f);
        path.lineTo(right, top + s * (1f - progress));
        path.lineTo(right, bottom - s * (1f - progress));
        path.lineTo(mid + gap, bottom - s * (1f - progress) * 0.5f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
