/*
 * Runs BlurBitmapTask on a 40×20 bitmap split into black and white halves, with an ImageView as
 * its target. It checks that the picture the view ends up showing is softened across the edge on
 * both sides, while the source bitmap keeps its own pixels. Native graphics mode is used so bitmap
 * pixels are really drawn and can be read back.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurBitmapTaskTest {

    @Test
    public void blurredCoverSoftensSharpEdgeAndIsShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Left half black, right half white: a sharp vertical edge between x=19 and x=20
        Bitmap cover = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Fills column by column: x values 0..19 become black and 20..39 white, on all 20 rows.
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 20; y++)
                cover.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
        ImageView background = new ImageView(context);

        BlurBitmapTask task = new BlurBitmapTask(context, 4, cover, background);
        task.execute();
        // get() blocks the test thread until the task's background work has ended.
        task.get();
        // Idling the main looper then runs anything the task posted to the main thread, such as
        // handing its result to the ImageView, before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        int nearEdgeDark = Color.red(shown.getPixel(19, 10));
        int nearEdgeLight = Color.red(shown.getPixel(20, 10));
        // Black reads red 0 and white 255, so an untouched edge would give 0 and 255. Requiring
        // both edge pixels to fall strictly between 40 and 215 proves each side took in colour
        // from the other.
        assertTrue("dark side lightened: " + nearEdgeDark, nearEdgeDark > 40 && nearEdgeDark < 215);
        assertTrue("light side darkened: " + nearEdgeLight, nearEdgeLight > 40 && nearEdgeLight < 215);
        // The source must still be black at x=19, so the blur did not write over cover itself.
        assertEquals(Color.BLACK, cover.getPixel(19, 10));
    }
}
