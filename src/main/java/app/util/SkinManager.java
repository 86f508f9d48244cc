/*
 * Reads and writes app settings through the shared PrefsHolder instance, with keys built once in
 * static fields. Most getters read one key with a default. getStorageDir picks a folder for saved
 * music by trying, in order, the app-specific music directory on Android 11 and later, a saved
 * folder that is readable and writable, and a default under external storage. getSkin stores the
 * skin as Gson JSON.
 */
package app.util;

import com.google.gson.Gson;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;

import java.io.File;

import app.music.StringCrypt;

public class SkinManager {
    public static final String skinKey = StringCrypt.decrypt("");
    public static final String customDirKey = StringCrypt.decrypt("");
    public static final String storageDirKey = StringCrypt.decrypt("");
    public static final String intSettingKey = StringCrypt.decrypt("");
    public static final String sleepTimerMinutesKey = StringCrypt.decrypt("");
    public static final String floatSettingKey = StringCrypt.decrypt("");
    public static final String flagSettingKey = StringCrypt.decrypt("");
    public static final String legacyDirKey = StringCrypt.decrypt("");
    public static final String flagKey = StringCrypt.decrypt("");
    /**
     * Fallback skin: it is serialized as the default value for getSkin and returned when reading
     * or parsing fails.
     */
    public static final MusicSkinModel defaultSkin = new MusicSkinModel(100, 0.1F, 1.0F);
    public static String getStorageDir() {
        // On API 30 and later, the app-specific music directory wins whenever getExternalFilesDir
        // returns non-null, so the saved folder is not consulted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File audioFilesDir = MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (audioFilesDir != null) {
                return audioFilesDir.getPath();
            }
        }
        // A saved folder is created if missing and used only when it is both readable and
        // writable; otherwise the code falls through to the default.
        String savedDir = PrefsHolder.getInstance(MusicApp.context).getString(StringCrypt.decrypt(""), "");
        if (!TextUtils.isEmpty(savedDir)) {
            File file = new File(savedDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.canWrite() && file.canRead()) {
                return file.getPath();
            }
        }
        String defaultDir = Environment.getExternalStorageDirectory() + File.separator + "";
        // On Android 10 (API 29) and later, the default is created and, if still unusable,
        // replaced by the app-specific music directory; below that it is used as built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = new File(defaultDir);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            StringCrypt.decrypt("");
            StringCrypt.decrypt("");
            StringCrypt.decrypt("");
            // 默认目录不可用时改用应用专属音乐目录
            if (!file.canRead() || !file.canWrite()) {
                File audioFileDir = MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (audioFileDir != null) {
                    defaultDir = audioFileDir.getPath();
                }
            }
        }
        // The final value is still read from preferences, and the computed default is used only
        // when that key is unset.
        String storageDir = PrefsHolder.getInstance(MusicApp.context).getString(StringCrypt.decrypt(""), defaultDir);
        return storageDir;
    }
    public static int getVideoPlayMode() {
        int mode = app.util.PrefsHolder.getInstance(MusicApp.context).getInt(StringCrypt.decrypt(""), 0);
        return mode;
    }
    public static int getPlayMode() {
        int mode = app.util.PrefsHolder.getInstance(MusicApp.context).getInt(StringCrypt.decrypt(""), 0);
        return mode;
    }
    public static int getColor() {
        int color = app.util.PrefsHolder.getInstance(MusicApp.context).getInt(StringCrypt.decrypt(""), 1);
        return color;
    }
    public static float getPlaybackSpeed() {
        // Read from the raw SharedPreferences because Prefs has no float getter; 1.0F is the
        // default when nothing is stored.
        float speed = app.util.PrefsHolder.getInstance(MusicApp.context).prefs.getFloat(StringCrypt.decrypt(""), 1.0F);
        return speed;
    }
    public static String getCustomDir() {
        String customDir = app.util.PrefsHolder.getInstance(MusicApp.context).getString(app.util.SkinManager.customDirKey, StringCrypt.decrypt(""));
        return customDir;
    }
    public static MusicSkinModel getSkin() {
        try {
            Gson gson = new Gson();
            String skinJson = PrefsHolder.getInstance(MusicApp.context).getString(skinKey, gson.toJson(defaultSkin));
            // A corrupt or incompatible JSON string throws inside fromJson and is caught, so
            // callers get defaultSkin instead of an exception.
            return gson.fromJson(skinJson, MusicSkinModel.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return defaultSkin;
    }

    // Local-song sort order: 1 keeps the loaded order, 2 by title, 3 reversed
    public static void saveSortOrder(int value) {
        PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), value);
    }
    public static void enableFlag() {
        app.util.PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), Boolean.TRUE);
    }
    public static void saveFlag(boolean flag) {
        app.util.PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), flag);
    }
}
