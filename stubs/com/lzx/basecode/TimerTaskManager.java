// Stand-in for the StarrySky progress timer: runs a task every second on the main thread.
package com.lzx.basecode;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/** Observes its owner's lifecycle and stops for good when the owner is destroyed. */
public class TimerTaskManager implements LifecycleObserver {
    private static final long PERIOD_MS = 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** the task to run */
    public Runnable updateProgressTask;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (updateProgressTask != null) updateProgressTask.run();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    /** start running the task */
    public void startToUpdateProgress() {
        if (running) return;
        running = true;
        handler.post(tick);
    }

    /** stop running the task */
    public void stopToUpdateProgress() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** stop and drop the task */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        updateProgressTask = null;
    }
}
