package app.util;

import android.app.Activity;

import app.music.StringCrypt;

public class PermissionRequestListener implements g.a.a.g_2.g_3 {
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void a(g.a.a.g_2 dialog, g.a.a.b which) {
        dialog.dismiss();
        e.i.a.a_2.c(activity, new String[]{StringCrypt.decrypt("")}, requestCode);
    }
}
