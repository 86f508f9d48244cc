/*
 * Callback pair that reports either a loaded bitmap or a failed load.
 */
package app.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed(Bitmap bitmap);
}
