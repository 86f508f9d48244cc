// Stand-in for the StarrySky entry point: holds the config and the one player control.
package g.y.b;

import android.content.ServiceConnection;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.y.b.h.a_2;

public class e_2 {
    public static final e_2 a = new e_2();
    /** the player is connected */
    public static boolean b;
    public static f_2 c;
    /** the application */
    public static Context d;
    /** told once the player is ready */
    public static ServiceConnection e;
    private static a_2 control;

    /** The player control, made on first use. */
    public static synchronized a_2 d() {
        if (control == null) {
            Context context = d != null ? d : g.y.a.c.b;
            control = new a_2(context.getApplicationContext(), c);
        }
        return control;
    }

    /** Connects the player (it runs in this process) and tells the connection on the main thread. */
    public void b() {
        d();
        b = true;
        if (e != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    e.onServiceConnected(null, null);
                }
            });
        }
    }
}
