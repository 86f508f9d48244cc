/*
 * Scales a bitmap to a target width by drawing it into a new bitmap of proportional height, using
 * bitmap filtering for smoother resampling.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtils {

    // A new mutable ARGB_8888 copy of the bitmap, scaled to the given width with its aspect kept
    public static Bitmap scaleBitmap(Bitmap source, int width) {
        // A null source, a source of zero width or a non-positive target width returns null.
        if (source == null || source.getWidth() <= 0 || width <= 0) {
            return null;
        }
        // The height keeps the aspect ratio and is at least 1 pixel. For example, 400x300 scaled
        // to width 200 gives 300*200/400 = 150, while 1000x1 scaled to width 10 rounds 0.01 to 0,
        // which is raised to 1.
        int height = Math.max(1, Math.round(source.getHeight() * width / (float) source.getWidth()));
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole source into the destination rect, and the source is
        // left unchanged.
        new Canvas(scaled).drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }
}
