// Stand-in for AudioWidget (floating player bubble): a round button in an overlay window, dragged around or onto a remove zone.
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
        e_4 = new q_2(this);
        k.e = this;
    }

    /** Collapses the widget. */
    public void a() {
        a(j_2.COLLAPSED, null);
    }

    /** Applies a state and reports it. */
    public void a(j_2 state, Object unused) {
        k.c = state;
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
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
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
