/*
 * Turns off the refresh indicator of a MusicFoldersFragment's refresh layout when run.
 */
package app.ui.songlist;

public class RefreshTask implements Runnable {

    public final MusicFoldersFragment fragment;

    public RefreshTask(MusicFoldersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
