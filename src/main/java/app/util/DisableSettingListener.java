package app.util;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;

public class DisableSettingListener implements g.a.a.g_2.g_3 {
    @Override
    public void a(g.a.a.g_2 dialog, g.a.a.b which) {
        dialog.dismiss();
        MusicApp.preferences.edit().putBoolean(StringCrypt.decrypt(""), false).apply();
    }
}
