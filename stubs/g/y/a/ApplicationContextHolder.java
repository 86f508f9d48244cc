// Stand-in for the StarrySky base-code context holder: the application context the player uses.
package g.y.a;

import android.content.Context;

public class ApplicationContextHolder {
    public static Context context;
}
