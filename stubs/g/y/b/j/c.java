// Stand-in for the StarrySky image loader callback.
package g.y.b.j;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface c {
    void a(Bitmap bitmap);

    void b(Drawable errorDrawable);
}
