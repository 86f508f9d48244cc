/*
 * Dialog button handler that dismisses the dialog and asks the system for one permission. The
 * answer reaches the activity's onRequestPermissionsResult carrying the requestCode given here, so
 * callers need a code they can match there.
 */
package app.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.music.StringCrypt;

public class PermissionRequestListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{StringCrypt.decrypt("")}, requestCode);
    }
}
