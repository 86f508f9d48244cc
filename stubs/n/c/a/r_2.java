// Stand-in for Fragmentation's TransactionDelegate: runs fragment actions on the main thread, in order.
package n.c.a;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

public class r_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs an action (load root, pop) on the fragment manager; a failed one goes to the configured handler. */
    public void b(FragmentManager manager, final Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    perform(action);
                }
            });
            return;
        }
        perform(action);
    }

    private void perform(Runnable action) {
        try {
            action.run();
        } catch (IllegalStateException e) {
            b config = b.d;
            if (config == null || config.b == null) {
                throw e;
            }
            config.b.onException(e);
        }
    }
}
