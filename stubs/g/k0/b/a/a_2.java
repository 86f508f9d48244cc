// Stand-in for ImageSelector's ISNav: holds the image loader the picker draws thumbnails with.
package g.k0.b.a;

import g.k0.b.a.d.c;

public class a_2 {
    private static a_2 instance;
    /** image loader */
    public c a = new c() {
    };

    public static synchronized a_2 b() {
        if (instance == null) instance = new a_2();
        return instance;
    }
}
