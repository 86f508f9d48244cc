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
        Class activityClass = activity.getClass();
        if (activityClass == this.activityClass) {
            NotificationController notificationController = NotificationController.getInstance();
            notificationController.toggleOverlay(false);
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
        Class activityClass = activity.getClass();
        if (activityClass != this.activityClass) {
            return;
        }
        String TAG = NotificationController.TAG;
        String message = StringCrypt.decrypt("");
        PlayerManager playerManager = PlayerManager.getInstance();
        boolean isPlaying = playerManager.isPlaying();
        if (!isPlaying) {
            return;
        }
        NotificationController notificationController = NotificationController.getInstance();
        notificationController.toggleOverlay(true);
    }
}
