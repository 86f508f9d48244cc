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
    public static final String defaultIntSettingKey = StringCrypt.decrypt("");
    public static final String floatSettingKey = StringCrypt.decrypt("");
    public static final String flagSettingKey = StringCrypt.decrypt("");
    public static final String legacyDirKey = StringCrypt.decrypt("");
    public static final String flagKey = StringCrypt.decrypt("");
    public static final MusicSkinModel defaultSkin = new MusicSkinModel(100, 0.1F, 1.0F);
    public static String getStorageDir() {
        if (Build.VERSION.SDK_INT >= 30) {
            File audioFilesDir = MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (audioFilesDir != null) {
                return audioFilesDir.getPath();
            }
        }
        String temp = PrefsHolder.getInstance(MusicApp.context).getString(StringCrypt.decrypt(""), "");
        if (!TextUtils.isEmpty(temp)) {
            File file = new File(temp);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.canWrite() && file.canRead()) {
                return file.getPath();
            }
        }
        String backupDir = Environment.getExternalStorageDirectory() + File.separator + "";
        if (Build.VERSION.SDK_INT >= 29) {
            File file = new File(backupDir);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            StringCrypt.decrypt("");
            StringCrypt.decrypt("");
            boolean can = file.canWrite();
            StringCrypt.decrypt("");
            can = file.canRead();
            // 默认目录不可用时改用应用专属音乐目录
            if (!file.canRead() || !file.canWrite()) {
                File audioFileDir = MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (audioFileDir != null) {
                    backupDir = audioFileDir.getPath();
                }
            }
        }
        String recover = PrefsHolder.getInstance(MusicApp.context).getString(StringCrypt.decrypt(""), backupDir);
        return recover;
    }
    public static int getSecond() {
        int second = app.util.PrefsHolder.getInstance(MusicApp.context).getInt(StringCrypt.decrypt(""), 0);
        return second;
    }
    public static int getSize() {
        int size = app.util.PrefsHolder.getInstance(MusicApp.context).getInt(StringCrypt.decrypt(""), 0);
        return size;
    }
    public static int getColor() {
        int color = app.util.PrefsHolder.getInstance(MusicApp.context).getInt(StringCrypt.decrypt(""), 1);
        return color;
    }
    public static float getRatio() {
        float ratio = app.util.PrefsHolder.getInstance(MusicApp.context).prefs.getFloat(StringCrypt.decrypt(""), 1.0F);
        return ratio;
    }
    public static String getCustomDir() {
        String and = app.util.PrefsHolder.getInstance(MusicApp.context).getString(app.util.SkinManager.customDirKey, StringCrypt.decrypt(""));
        return and;
    }
    public static MusicSkinModel getSkin() {
        try {
            Gson gson = new Gson();
            String oldSkin = PrefsHolder.getInstance(MusicApp.context).getString(skinKey, gson.toJson(defaultSkin));
            return gson.fromJson(oldSkin, MusicSkinModel.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return defaultSkin;
    }

    public static void saveIntValue(int value) {
        PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), value);
    }
    public static void enableFlag() {
        app.util.PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), Boolean.TRUE);
    }
    public static void saveFlag(boolean flag) {
        app.util.PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), flag);
    }
}
