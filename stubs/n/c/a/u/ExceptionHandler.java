// Stand-in for Fragmentation's ExceptionHandler: told when a fragment transaction fails (by default it logs it).
package n.c.a.u;

import android.util.Log;

public interface ExceptionHandler {
    default void onException(Exception e) {
        Log.w("Fragmentation", "fragment transaction failed", e);
    }
}
