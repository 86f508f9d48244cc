// Stand-in for ImageSelector's ISNav: holds the image loader the picker draws thumbnails with.
package g.k0.b.a;

import g.k0.b.a.d.ImageLoader;

public class ISNav {
    private static ISNav instance;
    /** image loader */
    public ImageLoader imageLoader = new ImageLoader() {
    };

    public static synchronized ISNav getInstance() {
        if (instance == null) instance = new ISNav();
        return instance;
    }
}
