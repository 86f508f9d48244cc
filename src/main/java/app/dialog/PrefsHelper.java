/*
 * Static holder for shared preferences and related state; it opens the preferences lazily, on the
 * first clearFlag call.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;

public class PrefsHelper {

    public static final String TAG = PrefsHelper.class.getSimpleName();
    public static SharedPreferences prefs;
    public static final String DECRYPTED_VALUE = StringCrypt.decrypt("");

    public static volatile ConfigData instance;
    public static PrefsHelper sharedInstance;
    /**
     * The delay is drawn once at class load; for example, Math.random() returning 0.5 gives 720000
     * + 120000 = 840000 ms, and every later use sees that value.
     */
    public static final long RANDOM_DELAY = (long) ((12 * DateUtils.MINUTE_IN_MILLIS) + ((Math.random() * 4) * DateUtils.SECOND_IN_MILLIS * 60)); // 12-16 minutes in milliseconds

    public static long lastShownTime = 0L;

    /** Stores {@code false} for the given key, opening the preferences on first use. */
    public static void clearFlag(String key) {
        // The preferences object is cached in a static field, so later calls reuse it instead of
        // opening it again.
        if (prefs == null) {
            prefs = MusicApp.context.getSharedPreferences(
                    StringCrypt.decrypt(""), Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, false).apply();
    }
}
