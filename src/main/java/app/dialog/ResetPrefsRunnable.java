/*
 * Task that turns auto-play off and caching on in the shared SettingsManager.
 */
package app.dialog;

import android.util.Log;

import app.data.SettingsManager;
import app.music.StringCrypt;

public class ResetPrefsRunnable implements Runnable
{
    @Override
    public void run() {
        Log.v(PrefsHelper.TAG, StringCrypt.decrypt(""));
        SettingsManager.getInstance().setAutoPlayEnabled(false);
        SettingsManager settingsManager = SettingsManager.getInstance();
        // Holding the manager's lock keeps the field and its stored copy in step for other code
        // that synchronizes on the same instance.
        synchronized (settingsManager) {
            settingsManager.cacheEnabled = true;
            settingsManager.store.putBoolean(SettingsManager.cacheKey, settingsManager.cacheEnabled);
        }
    }

    public ResetPrefsRunnable(ConfigHolder configHolder) {
    }
}
