// Stand-in for the StarrySky entry point: holds the config and the one player control.
package g.y.b;

import android.content.ServiceConnection;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.y.b.h.PlayerControl;

public class StarrySky {
    public static final StarrySky INSTANCE = new StarrySky();
    /** the player is connected */
    public static boolean isBindService;
    public static StarrySkyConfig config;
    /** the application */
    public static Context globalContext;
    /** told once the player is ready */
    public static ServiceConnection connection;
    private static PlayerControl control;

    /** The player control, made on first use. */
    public static synchronized PlayerControl with() {
        if (control == null) {
            Context context = globalContext != null ? globalContext : g.y.a.ApplicationContextHolder.context;
            control = new PlayerControl(context.getApplicationContext(), config);
        }
        return control;
    }

    /** Connects the player (it runs in this process) and tells the connection on the main thread. */
    public void bindService() {
        // StarrySky binds a music service, but this stub makes the control in this process and
        // hands the connection a null name and a null binder.
        with();
        isBindService = true;
        if (connection != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    connection.onServiceConnected(null, null);
                }
            });
        }
    }
}
