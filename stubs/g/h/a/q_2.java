// Stand-in for AudioWidget's controller: play state, progress and album cover of the floating bubble.
package g.h.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class q_2 {
    public final r_2 a;

    public q_2(r_2 widget) {
        a = widget;
    }

    /** Album cover from a drawable. */
    public void a(Drawable cover) {
        a.d.setCover(cover);
    }

    /** Album cover from a bitmap. */
    public void b(Bitmap cover) {
        a.d.setCover(cover);
    }

    /** Album cover from a Drawable or a Bitmap; null clears it. */
    public void c(Object cover) {
        a.d.setCover(cover);
    }

    /** Shows the playing state. */
    public void d() {
        a.d.playing = true;
        a.d.invalidate();
    }

    /** Playback position in ms. */
    public void e(int position) {
        a.d.position = position;
        a.d.invalidate();
    }

    /** Shows the paused state. */
    public void f() {
        a.d.playing = false;
        a.d.invalidate();
    }

    /** Starts showing progress. */
    public void g() {
        a.d.progressShown = true;
        a.d.invalidate();
    }

    /** Stops showing progress. */
    public void h() {
        a.d.progressShown = false;
        a.d.invalidate();
    }
}
