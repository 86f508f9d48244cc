// Stand-in for AudioWidget (floating player bubble): a round button in an overlay window, dragged around or onto a remove zone;
// a tap expands it with the playlist, previous, next and album controls beside it.
package g.h.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AudioWidget {

    /** Clicks on the widget's controls. */
    public interface OnControlsClickListener {
        void a();

        void onNextClicked();

        void c();

        boolean onPlayPauseClicked();

        void e();

        void onAlbumClicked();

        void i();

        void j();

        void onPreviousClicked();

        boolean onPlaylistClicked();
    }

    /** Widget state and position changes. */
    public interface OnWidgetStateChangedListener {
        void onWidgetStateChanged(State state);

        void onWidgetPositionChanged(int x, int y);
    }

    public enum State {
        COLLAPSED, EXPANDED, REMOVED
    }

    /** Builder: the context the widget lives in. */
    public static class Builder {
        public final Context applicationContext;

        public Builder(Context context) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Holder of the click listener the bubble reports to. */
    public static class Clicks {
        public OnControlsClickListener listener;
    }

    /** The widget's state, applied through {@code widget.applyState(current, null)}. */
    public static class States {
        public State current = State.COLLAPSED;
        public AudioWidget widget;
    }

    public final Context context;
    public final WindowManager windowManager;
    /** the bubble, as the view to place and as the play-pause button */
    public final PlayPauseButton bubbleView;
    public final PlayPauseButton playPauseButton;
    /** the remove zone shown while the bubble is dragged */
    public final View removeWidgetView;
    /** the controls shown beside the bubble while expanded: playlist, previous, next, album */
    public final LinearLayout panel;
    public final Controller controller;
    public final Clicks clicks = new Clicks();
    public OnWidgetStateChangedListener onWidgetStateChangedListener;
    public final States widgetState = new States();
    public boolean shown;
    /** remove zone position when hidden and when shown; screen size */
    public final Point hiddenRemoveWidgetPosition = new Point();
    public final Point visibleRemoveWidgetPosition = new Point();
    public final Point screenSize = new Point();
    /** bubble radius and remove zone size, in pixels */
    public final float radius;
    public final float removeWidgetSize;

    public AudioWidget(Builder builder, Object unused) {
        context = builder.applicationContext;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        radius = 30 * density;
        removeWidgetSize = 56 * density;
        screenSize.set(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels);
        bubbleView = playPauseButton = new PlayPauseButton(context, this);
        GradientDrawable zone = new GradientDrawable();
        zone.setShape(GradientDrawable.OVAL);
        zone.setColor(0x99D32F2F);
        View removeZone = new View(context);
        removeZone.setBackground(zone);
        removeWidgetView = removeZone;
        panel = new LinearLayout(context);
        GradientDrawable panelBackground = new GradientDrawable();
        panelBackground.setCornerRadius(radius);
        panelBackground.setColor(0xEE424242);
        panel.setBackground(panelBackground);
        addControl(android.R.drawable.ic_menu_agenda, () -> clicks.listener.onPlaylistClicked());
        addControl(android.R.drawable.ic_media_previous, () -> clicks.listener.onPreviousClicked());
        addControl(android.R.drawable.ic_media_next, () -> clicks.listener.onNextClicked());
        addControl(android.R.drawable.ic_menu_gallery, () -> clicks.listener.onAlbumClicked());
        controller = new Controller(this);
        widgetState.widget = this;
    }

    /** Collapses the widget. */
    public void collapse() {
        applyState(State.COLLAPSED, null);
    }

    /** A button of the panel that tells the click listener. */
    private void addControl(int icon, final Runnable click) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setOnClickListener(view -> {
            if (clicks.listener != null) click.run();
        });
        panel.addView(button, new LinearLayout.LayoutParams((int) (radius * 2), (int) (radius * 2)));
    }

    /** Applies a state and reports it: expanded shows the panel beside the bubble, or under it, else it goes. */
    public void applyState(State state, Object unused) {
        widgetState.current = state;
        if (state == State.EXPANDED && shown) {
            WindowManager.LayoutParams bubble = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
            int width = (int) (radius * 2 * panel.getChildCount());
            int x = bubble.x >= width ? bubble.x - width : bubble.x + (int) (radius * 2);
            int y = bubble.y;
            if (x + width > screenSize.x) {
                // fits on neither side: within the screen, below the bubble, or above it near the bottom
                x = Math.max(0, screenSize.x - width);
                y = bubble.y + radius * 4 <= screenSize.y ? bubble.y + (int) (radius * 2) : bubble.y - (int) (radius * 2);
            }
            show(panel, x, y);
        } else {
            remove(panel);
        }
        if (onWidgetStateChangedListener != null) onWidgetStateChangedListener.onWidgetStateChanged(state);
    }

    /** Has the device a navigation bar below the screen area. */
    public boolean hasNavigationBar() {
        return navigationBarHeight() > 0;
    }

    /** Hides the widget; a removal by the user (byApp false) is reported as REMOVED. */
    public void hide(boolean byApp) {
        if (!shown) return;
        shown = false;
        remove(panel);
        remove(bubbleView);
        remove(removeWidgetView);
        if (!byApp) applyState(State.REMOVED, null);
    }

    /** Navigation bar height in pixels. */
    public int navigationBarHeight() {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Places a view of the widget in the overlay window at (x, y). */
    public void show(View view, int x, int y) {
        int size = (int) (view == removeWidgetView ? removeWidgetSize : radius * 2);
        int width = view == panel ? size * panel.getChildCount() : size;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, size,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        if (view.getParent() != null) {
            windowManager.updateViewLayout(view, params);
        } else {
            windowManager.addView(view, params);
        }
    }

    void remove(View view) {
        if (view.getParent() != null) {
            try {
                windowManager.removeViewImmediate(view);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** Bubble dragged to (x, y): the remove zone shows. */
    void onDrag(int x, int y) {
        show(bubbleView, x, y);
        if (removeWidgetView.getParent() != null) show(removeWidgetView, visibleRemoveWidgetPosition.x, visibleRemoveWidgetPosition.y);
    }

    /** Bubble let go at (x, y): removed when dropped on the zone, else its place is reported. */
    void onDrop(int x, int y) {
        float dx = x + radius - (visibleRemoveWidgetPosition.x + removeWidgetSize / 2);
        float dy = y + radius - (visibleRemoveWidgetPosition.y + removeWidgetSize / 2);
        if (removeWidgetView.getParent() != null) show(removeWidgetView, hiddenRemoveWidgetPosition.x, hiddenRemoveWidgetPosition.y);
        if (dx * dx + dy * dy < removeWidgetSize * removeWidgetSize) {
            hide(false);
        } else if (onWidgetStateChangedListener != null) {
            onWidgetStateChangedListener.onWidgetPositionChanged(x, y);
        }
    }
}
