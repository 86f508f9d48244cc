package app.data;

import android.content.Context;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;
import app.util.MusicSettings;
import app.util.PrefsHolder;

public class SettingsManager {

    public static final String autoPlayKey = StringCrypt.decrypt("");
    public static final String downloadKey = StringCrypt.decrypt("");
    public static final String cacheKey = StringCrypt.decrypt("");
    public static final String loginKey = StringCrypt.decrypt("");
    public static volatile SettingsManager instance;
    public static String prefKeyOne = StringCrypt.decrypt("");
    public static String prefKeyTwo = StringCrypt.decrypt("");
    public static String prefKeyThree = StringCrypt.decrypt("");
    public static String prefKeyFour = StringCrypt.decrypt("");
    public static String prefKeyFive = StringCrypt.decrypt("");
    public volatile boolean autoPlayEnabled = false;
    public volatile boolean downloadEnabled = false;
    public volatile boolean cacheEnabled = false;
    public volatile boolean loginEnabled = false;
    public PrefsHolder.Prefs store;

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    public SettingsManager() {
        Context context = MusicApp.context;
        String name = StringCrypt.decrypt("");
        if (PrefsHolder.instance == null) {
            synchronized (PrefsHolder.class) {
                if (PrefsHolder.instance == null) {
                    PrefsHolder.instance = new PrefsHolder.Prefs(context, name);
                }
            }
        }
        store = PrefsHolder.instance;
    }

    public static synchronized void setMainFlag(boolean value) {
        String skinKey = MusicSettings.skinKey;
        PrefsHolder.getInstance(MusicApp.context).put(MusicSettings.mainFlagKey, value);
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public boolean containsKeyword(String content, String keywordsString) {
        try {
            if (TextUtils.isEmpty(keywordsString) || TextUtils.isEmpty(content)) {
                return false;
            }
            String[] keywords = keywordsString.split(StringCrypt.decrypt(""));
            if (keywords.length == 0) {
                return false;
            }
            for (String keyword : keywords) {
                if (!TextUtils.isEmpty(keyword) && content.toLowerCase().contains(keyword)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }


    public synchronized boolean isAnyEnabled() {
        return autoPlayEnabled || downloadEnabled || loginEnabled || cacheEnabled;
    }

    public synchronized void setAutoPlayEnabled(boolean enabled) {
        autoPlayEnabled = enabled;
        store.put(autoPlayKey, autoPlayEnabled);
    }

    public synchronized void setLoginEnabled(boolean enabled) {
        loginEnabled = enabled;
        store.put(loginKey, loginEnabled);
    }

    public synchronized void setDownloadEnabled(boolean enabled) {
        downloadEnabled = enabled;
        store.put(downloadKey, downloadEnabled);
    }
}
