package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.music.StringCrypt;

public class OpenAppSettingsListener implements g.a.a.g_2.g_3 {
    public final Activity activity;

    public OpenAppSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g.a.a.g_2 dialog, g.a.a.b which) {
        dialog.dismiss();
        try {
            Intent intent = new Intent(StringCrypt.decrypt(""), Uri.parse(StringCrypt.decrypt("") + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
