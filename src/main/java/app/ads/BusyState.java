/*
 * Receives the result of a Vungle load and writes one debug log line per outcome, tagged with
 * VungleAdManager's simple class name; nothing else happens.
 */
package app.ads;

/**
 * Callback of a Vungle preload started ahead of a download: the ad is only warmed up here, so the
 * outcome is just logged.
 */
public class BusyState implements VungleAdManager.VungleLoadCallback {

    @Override
    public void onLoadSuccess() {
        android.util.Log.d(VungleAdManager.class.getSimpleName(), "preload done");
    }

    @Override
    public void onLoadFailure() {
        android.util.Log.d(VungleAdManager.class.getSimpleName(), "preload failed");
    }
}
