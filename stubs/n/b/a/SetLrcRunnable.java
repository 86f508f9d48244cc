// Stand-in for LrcView's load step, run on the main thread: replaces the view's lyrics.
package n.b.a;

import me.wcy.lrcview.LrcView;

public final class SetLrcRunnable implements Runnable {
    private final LrcView view;
    private final String main;
    private final String second;

    public SetLrcRunnable(LrcView view, String main, String second) {
        this.view = view;
        this.main = main;
        this.second = second;
    }

    @Override
    public void run() {
        view.setLrc(main, second);
    }
}
