// Stand-in for ImageSelector's ImageLoader: draws a picture file into an ImageView (Glide by default).
package g.k0.b.a.d;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public interface ImageLoader {
    /**
     * A Glide default that crops to fill; ImageSelector's ImageLoader leaves displayImage to each
     * implementation.
     */
    default void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
