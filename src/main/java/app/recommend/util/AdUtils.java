/*
 * Static helpers shared by the floating promo icon.
 */
package app.recommend.util;

import android.content.Context;
import android.util.TypedValue;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.Random;

/**
 * Shared bits of the floating promo icon: the icons it rotates through, its random source, and dp to px.
 */
public class AdUtils {
    /**
     * Four drawables, so valid indexes run from 0 to 3.
     */
    public static final int[] iconResIds = {R.drawable.promo_icon_1, R.drawable.promo_icon_2,
            R.drawable.promo_icon_3, R.drawable.promo_icon_4};
    public static final Random random = new Random();

    public static int dpToPx(Context context, int dp) {
        // Converts using the display density and rounds to the nearest pixel: 24 dp gives 48 px at
        // density 2.0 and 36 px at 1.5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
