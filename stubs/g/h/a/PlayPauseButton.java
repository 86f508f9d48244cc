// Stand-in for AudioWidget's play-pause button: the round bubble with album cover, progress ring and play/pause mark;
// a tap expands the widget, and once expanded plays or pauses.
package g.h.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

@SuppressLint("ViewConstructor")
public class PlayPauseButton extends View {
    private final AudioWidget widget;
    /** duration in ms */
    public int duration;
    int position;
    public boolean playing;
    boolean progressShown;
    private Bitmap cover;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private float downX, downY;
    private int startX, startY;
    private boolean dragging, longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (widget.clicks.listener != null) widget.clicks.listener.onAlbumClicked();
        }
    };

    public PlayPauseButton(Context context, AudioWidget widget) {
        super(context);
        this.widget = widget;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setCover(Object source) {
        if (source instanceof Bitmap) {
            cover = (Bitmap) source;
        } else if (source instanceof BitmapDrawable) {
            cover = ((BitmapDrawable) source).getBitmap();
        } else if (source instanceof Drawable) {
            Drawable drawable = (Drawable) source;
            int size = (int) (widget.radius * 2);
            cover = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(cover));
        } else {
            cover = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF424242);
        canvas.drawCircle(w / 2, h / 2, r, paint);
        if (cover != null) {
            BitmapShader shader = new BitmapShader(cover, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(w / cover.getWidth(), h / cover.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawCircle(w / 2, h / 2, r * 0.88f, paint);
            paint.setShader(null);
        }
        paint.setColor(0x66000000);
        canvas.drawCircle(w / 2, h / 2, r * 0.88f, paint);
        paint.setColor(0xFFFFFFFF);
        float m = r * 0.3f;
        if (playing) {
            canvas.drawRect(w / 2 - m, h / 2 - m, w / 2 - m / 3, h / 2 + m, paint);
            canvas.drawRect(w / 2 + m / 3, h / 2 - m, w / 2 + m, h / 2 + m, paint);
        } else {
            Path path = new Path();
            path.moveTo(w / 2 - m * 0.7f, h / 2 - m);
            path.lineTo(w / 2 + m, h / 2);
            path.lineTo(w / 2 - m * 0.7f, h / 2 + m);
            path.close();
            canvas.drawPath(path, paint);
        }
        if (progressShown && duration > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            oval.set(w / 2 - r * 0.94f, h / 2 - r * 0.94f, w / 2 + r * 0.94f, h / 2 + r * 0.94f);
            canvas.drawArc(oval, -90, 360f * Math.min(position, duration) / duration, false, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = longPressed = false;
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    handler.removeCallbacks(longPress);
                    if (widget.widgetState.current == AudioWidget.State.EXPANDED) widget.collapse();
                    widget.show(widget.removeWidgetView, widget.visibleRemoveWidgetPosition.x, widget.visibleRemoveWidgetPosition.y);
                }
                if (dragging) widget.onDrag(startX + (int) dx, startY + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPress);
                if (dragging) {
                    widget.onDrop(params.x, params.y);
                } else if (!longPressed && widget.widgetState.current != AudioWidget.State.EXPANDED) {
                    widget.applyState(AudioWidget.State.EXPANDED, null);
                } else if (!longPressed && widget.clicks.listener != null) {
                    widget.clicks.listener.onPlayPauseClicked();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                if (dragging) widget.onDrop(params.x, params.y);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
