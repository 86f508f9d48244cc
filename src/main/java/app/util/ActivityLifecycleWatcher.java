/*
 * Listens to activity lifecycle callbacks and reacts only to instances of the one activity class
 * given at construction. When such an activity is created the notification overlay is switched
 * off. When it is destroyed while the player reports playback, the overlay is switched back on.
 * All other callbacks are empty.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.music.StringCrypt;
import app.player.PlayerManager;

public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final Class activityClass;

    public ActivityLifecycleWatcher(Class activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The comparison is on the exact class, so subclasses of the watched class do not match.
        if (activity.getClass() == this.activityClass) {
            NotificationController.getInstance().toggleOverlay(false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass() != this.activityClass) {
            return;
        }
        String message = StringCrypt.decrypt("");
        // If nothing is playing, the overlay stays off after the activity is gone.
        if (!PlayerManager.getInstance().isPlaying()) {
            return;
        }
        NotificationController.getInstance().toggleOverlay(true);
    }
}
