// Stand-in for the StarrySky progress timer: runs a task every second on the main thread.
package com.lzx.basecode;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {
    private static final long PERIOD_MS = 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** the task to run */
    public Runnable d;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (d != null) d.run();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    /** start running the task */
    public void e() {
        if (running) return;
        running = true;
        handler.post(tick);
    }

    /** stop running the task */
    public void f() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** stop and drop the task */
    public void d() {
        f();
        d = null;
    }
}
