/*
 * Posted by PlaylistsFragment after a load finishes; when run, it turns off the owner's
 * pull-to-refresh spinner.
 */
package app.ui.songlist;

public class StopRefreshRunnable implements Runnable {
    public final PlaylistsFragment owner;

    public StopRefreshRunnable(PlaylistsFragment playlistsFragment) {
        this.owner = playlistsFragment;
    }

    public void run() {
        owner.refreshLayout.setRefreshing(false);
    }
}
