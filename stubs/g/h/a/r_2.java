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

public class r_2 {

    /** Clicks on the widget's controls. */
    public interface f_2 {
        void a();

        void b();

        void c();

        boolean d();

        void e();

        void g();

        void i();

        void j();

        void k();

        boolean l();
    }

    /** Widget state and position changes. */
    public interface h_2 {
        void f(j_2 state);

        void h(int x, int y);
    }

    public enum j_2 {
        COLLAPSED, EXPANDED, REMOVED
    }

    /** Builder: the context the widget lives in. */
    public static class c {
        public final Context a;

        public c(Context context) {
            a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Holder of the click listener the bubble reports to. */
    public static class Clicks {
        public f_2 a;
    }

    /** The widget's state, applied through {@code e.a(c, null)}. */
    public static class States {
        public j_2 c = j_2.COLLAPSED;
        public r_2 e;
    }

    public final Context context;
    public final WindowManager windowManager;
    /** the bubble, as the view to place (a) and as the play-pause button (d) */
    public final p_2 a;
    public final p_2 d;
    /** the remove zone shown while the bubble is dragged */
    public final View c_3;
    /** the controls shown beside the bubble while expanded: playlist, previous, next, album */
    public final LinearLayout panel;
    public final q_2 e_4;
    public final Clicks w = new Clicks();
    public h_2 A;
    public final States k = new States();
    /** shown */
    public boolean x;
    /** remove zone position when hidden (q) and when shown (r); screen size (i) */
    public final Point q = new Point();
    public final Point r = new Point();
    public final Point i = new Point();
    /** bubble radius (u) and remove zone size (v), in pixels */
    public final float u;
    public final float v;

    public r_2(c builder, Object unused) {
        context = builder.a;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        u = 30 * density;
        v = 56 * density;
        i.set(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels);
        a = d = new p_2(context, this);
        GradientDrawable zone = new GradientDrawable();
        zone.setShape(GradientDrawable.OVAL);
        zone.setColor(0x99D32F2F);
        View removeZone = new View(context);
        removeZone.setBackground(zone);
        c_3 = removeZone;
        panel = new LinearLayout(context);
        GradientDrawable panelBackground = new GradientDrawable();
        panelBackground.setCornerRadius(u);
        panelBackground.setColor(0xEE424242);
        panel.setBackground(panelBackground);
        addControl(android.R.drawable.ic_menu_agenda, () -> w.a.l());
        addControl(android.R.drawable.ic_media_previous, () -> w.a.k());
        addControl(android.R.drawable.ic_media_next, () -> w.a.b());
        addControl(android.R.drawable.ic_menu_gallery, () -> w.a.g());
        e_4 = new q_2(this);
        k.e = this;
    }

    /** Collapses the widget. */
    public void a() {
        a(j_2.COLLAPSED, null);
    }

    /** A button of the panel that tells the click listener. */
    private void addControl(int icon, final Runnable click) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setOnClickListener(view -> {
            if (w.a != null) click.run();
        });
        panel.addView(button, new LinearLayout.LayoutParams((int) (u * 2), (int) (u * 2)));
    }

    /** Applies a state and reports it: expanded shows the panel beside the bubble, or under it, else it goes. */
    public void a(j_2 state, Object unused) {
        k.c = state;
        if (state == j_2.EXPANDED && x) {
            WindowManager.LayoutParams bubble = (WindowManager.LayoutParams) a.getLayoutParams();
            int width = (int) (u * 2 * panel.getChildCount());
            int x = bubble.x >= width ? bubble.x - width : bubble.x + (int) (u * 2);
            int y = bubble.y;
            if (x + width > i.x) {
                // fits on neither side: within the screen, below the bubble, or above it near the bottom
                x = Math.max(0, i.x - width);
                y = bubble.y + u * 4 <= i.y ? bubble.y + (int) (u * 2) : bubble.y - (int) (u * 2);
            }
            e(panel, x, y);
        } else {
            remove(panel);
        }
        if (A != null) A.f(state);
    }

    /** Has the device a navigation bar below the screen area. */
    public boolean b() {
        return d() > 0;
    }

    /** Hides the widget; a removal by the user (byApp false) is reported as REMOVED. */
    public void c(boolean byApp) {
        if (!x) return;
        x = false;
        remove(panel);
        remove(a);
        remove(c_3);
        if (!byApp) a(j_2.REMOVED, null);
    }

    /** Navigation bar height in pixels. */
    public int d() {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Places a view of the widget in the overlay window at (x, y). */
    public void e(View view, int x, int y) {
        int size = (int) (view == c_3 ? v : u * 2);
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
        e(a, x, y);
        if (c_3.getParent() != null) e(c_3, r.x, r.y);
    }

    /** Bubble let go at (x, y): removed when dropped on the zone, else its place is reported. */
    void onDrop(int x, int y) {
        float dx = x + u - (r.x + v / 2);
        float dy = y + u - (r.y + v / 2);
        if (c_3.getParent() != null) e(c_3, q.x, q.y);
        if (dx * dx + dy * dy < v * v) {
            c(false);
        } else if (A != null) {
            A.h(x, y);
        }
    }
}
