/*
 * Turns off the home pull-to-refresh indicator by calling setRefreshing(false) on the loader's
 * host refreshLayout.
 */
package app.home.musiclist;

public class StopRefreshRunnable implements Runnable {
    public final HomeDataLoader target;

    public StopRefreshRunnable(HomeDataLoader target) {
        this.target = target;
    }

    @Override
    public void run() {
        // Hide the refresh indicator
        target.host.refreshLayout.setRefreshing(false);
    }
}
