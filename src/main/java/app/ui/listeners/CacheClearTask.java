package app.ui.listeners;

import app.data.RemoteConfigFetcher;

public class CacheClearTask implements Runnable {

    public CacheClearTask() {
    }

    @Override
    public void run() {
        RemoteConfigFetcher.fetchJsonSource();
    }
}
