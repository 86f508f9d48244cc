/*
 * Exposes SkinManager's settings keys and values under the names the screens use. Some keys are
 * aliases of SkinManager constants and others come from StringCrypt.decrypt. getSkinModel returns
 * SkinManager's skin, and getSleepTimerMinutes reads the sleep-timer value from the shared
 * preferences.
 */
package app.util;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;

import app.music.StringCrypt;

// The app's settings under the names the screens use; the stored values are SkinManager's
public class MusicSettings extends SkinManager {
    public static final String TAG = "MusicSettings";
    public static final String prefKey = flagKey;
    public static final String mainFlagKey = flagSettingKey;
    public static final String secondFlagKey = StringCrypt.decrypt("");
    public static final String thirdFlagKey = StringCrypt.decrypt("");
    // Numeric-string index of a list choice (R.array.f)
    public static final String modeKey = StringCrypt.decrypt("");
    // Last home tab
    public static final String pageIndexKey = StringCrypt.decrypt("");
    public static final String headerName = StringCrypt.decrypt("");

    public static MusicSkinModel getSkinModel() {
        return getSkin();
    }

    // Sleep-timer minutes
    public static int getSleepTimerMinutes() {
        // Returns 0 when no value is stored.
        return PrefsHolder.getInstance(MusicApp.context).getInt(sleepTimerMinutesKey, 0);
    }
}
