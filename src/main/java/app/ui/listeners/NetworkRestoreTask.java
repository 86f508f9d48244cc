/*
 * A Runnable whose one job is to start the remote source fetch; the caller decides when and on
 * which thread it runs.
 */
package app.ui.listeners;

import app.data.RemoteConfigFetcher;

/**
 * Runs after the "turn off VPN" gate was passed: fetches the remote source list again.
 */
public class NetworkRestoreTask implements Runnable {
    @Override
    public void run() {
        RemoteConfigFetcher.fetchJsonSource();
    }
}
