/*
 * Keeps a single-thread scheduled executor and the current scheduled task. cancelTimer interrupts
 * that task when the running flag is set, then clears the flag. CancelTask calls cancelTimer from
 * a Runnable.
 */
package app.util;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class SleepTimer {
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public static volatile boolean running;
    public static ScheduledFuture scheduledTask;

    /**
     * scheduledTask must be set whenever running is true, because it is cancelled without a null
     * check; cancel(true) interrupts the task if it is executing.
     */
    public static void cancelTimer() {
        if (running) {
            scheduledTask.cancel(true);
        }
        running = false;
    }

    public static class CancelTask implements Runnable {
        public CancelTask(Context context) {
        }

        @Override
        public void run() {
            try {
                SleepTimer.cancelTimer();
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        }
    }
}
