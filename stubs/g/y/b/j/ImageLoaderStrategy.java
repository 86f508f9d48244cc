// Stand-in for the StarrySky ImageLoaderStrategy: loads a cover picture by url.
package g.y.b.j;

import android.content.Context;

public interface ImageLoaderStrategy {
    void loadImage(Context context, String url, ImageLoaderCallBack callback);
}
