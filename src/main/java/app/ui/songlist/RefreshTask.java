package app.ui.songlist;

/**
 * Posted from onLoadFinished with a 500 ms delay to hide the pull-to-refresh spinner.
 */
public class RefreshTask implements Runnable {

    public final LocalMusicFragment2 fragment;

    public RefreshTask(LocalMusicFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
