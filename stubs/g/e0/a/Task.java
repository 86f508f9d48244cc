// Stand-in for TaskScheduler's Task: work done off the main thread, its result handed back on the main thread.
package g.e0.a;

import java.util.concurrent.Future;

public abstract class Task<R> {
    volatile boolean canceled;
    volatile boolean finished;
    volatile Future<?> future;

    /** The background work. */
    public abstract R doInBackground() throws Throwable;

    /** Is the task canceled. */
    public boolean isCanceled() {
        return canceled;
    }

    /** Called on the main thread when the task was canceled. */
    public void onCancel() {
    }

    /** Called on the main thread when the background work threw. */
    public void onFail(Throwable error) {
        error.printStackTrace();
    }

    /** Called on the main thread with the result of the background work. */
    public void onSuccess(R result) {
    }
}
