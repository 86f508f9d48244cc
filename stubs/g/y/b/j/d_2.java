// Stand-in for the StarrySky ImageLoaderStrategy: loads a cover picture by url.
package g.y.b.j;

import android.content.Context;

public interface d_2 {
    void a(Context context, String url, c callback);
}
