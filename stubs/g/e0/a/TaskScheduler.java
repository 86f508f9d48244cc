// Stand-in for TaskScheduler: runs tasks on a background pool and hands results to the main thread.
package g.e0.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Handler background;

    /** Cancels a task: it will not start, a running one is interrupted, and its onCancel() is called if it had not finished. */
    public static void cancel(final Task<?> task) {
        if (task == null || task.canceled) {
            return;
        }
        task.canceled = true;
        if (task.finished) {
            return;
        }
        if (task.future != null) {
            task.future.cancel(true);
        }
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                task.onCancel();
            }
        });
    }

    /** Runs a task: doInBackground() in the background, then onSuccess(result) or onFail(error) on the main thread unless canceled. */
    public static <R> void execute(final Task<R> task) {
        task.canceled = false;
        task.finished = false;
        task.future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = task.doInBackground();
                    if (task.canceled) {
                        return;
                    }
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!task.canceled) {
                                task.finished = true;
                                task.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable error) {
                    if (task.canceled) {
                        return;
                    }
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!task.canceled) {
                                task.finished = true;
                                task.onFail(error);
                            }
                        }
                    });
                }
            }
        });
    }

    /** Runs a Runnable on the background pool. */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** A Handler on a background thread, for work posted in order. */
    public static synchronized Handler ioHandler() {
        if (background == null) {
            HandlerThread thread = new HandlerThread("task-scheduler");
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }

    /** Runs on the main thread, unless the owner has been destroyed by then. */
    public static void runOnUIThread(LifecycleOwner owner, Runnable runnable) {
        runOnUIThread(owner, runnable, 0L);
    }

    /** Runs on the main thread after a delay, unless the owner has been destroyed by then. */
    public static void runOnUIThread(final LifecycleOwner owner, final Runnable runnable, long delayMillis) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    /** Runs on the main thread: at once when already there. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

}
