// Stand-in for an SDK's application-context holder; nothing else of that SDK is used.
package g.l0.a;

import android.content.Context;

public class ApplicationContextHolder {
    /** the application context */
    public static Context applicationContext;
}
