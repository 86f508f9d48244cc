// Stand-in for LrcView's time update, run on the main thread: moves the view to the line at a playback time.
package n.b.a;

import me.wcy.lrcview.LrcView;

public final class SetTimeRunnable implements Runnable {
    private final LrcView view;
    private final long time;

    public SetTimeRunnable(LrcView view, long time) {
        this.view = view;
        this.time = time;
    }

    @Override
    public void run() {
        view.setTime(time);
    }
}
