package app.util;

import app.dialog.AppContextHolder;
import app.music.StringCrypt;

public class MusicSettings {
    public static final String intSettingKey = StringCrypt.decrypt("");

    // Local-song sort order: 1 keeps the loaded order, 2 by title, 3 reversed
    public static void setIntSetting(int value) {
        PrefsHolder.getInstance(AppContextHolder.context).put(intSettingKey, value);
    }
}
