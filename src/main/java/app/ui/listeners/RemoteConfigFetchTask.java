/*
 * A Runnable that starts the remote source fetch, the same as NetworkRestoreTask.
 */
package app.ui.listeners;

import app.data.RemoteConfigFetcher;

public class RemoteConfigFetchTask implements Runnable {

    public RemoteConfigFetchTask() {
    }

    @Override
    public void run() {
        RemoteConfigFetcher.fetchJsonSource();
    }
}
