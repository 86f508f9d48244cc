// Stand-in for Fragmentation's TransactionDelegate: runs fragment actions on the main thread, in order.
package n.c.a;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

public class TransactionDelegate {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs an action (load root, pop) on the fragment manager; a failed one goes to the configured handler. */
    public void enqueue(FragmentManager manager, final Runnable action) {
        // On the main thread the action runs at once; Fragmentation's ActionQueue waits for
        // earlier actions and their animations to finish.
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
            Fragmentation config = Fragmentation.instance;
            if (config == null || config.handler == null) {
                throw e;
            }
            config.handler.onException(e);
        }
    }
}
