/*
 * A dialog button callback that first dismisses the dialog and, on API 23 and later, builds an
 * intent from a decrypted action and a URI carrying this app's package name. It then starts that
 * intent for a result with the stored request code, so the caller's onActivityResult sees that
 * code. If no activity resolves the intent, a toast from a string resource is shown instead. Below
 * API 23 nothing happens after the dismiss.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

import app.music.StringCrypt;

public class PermissionSettingsListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;
    public final int requestCode;

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        String action = StringCrypt.decrypt("");
        String scheme = StringCrypt.decrypt("");
        Uri packageUri = Uri.fromParts(scheme, this.activity.getPackageName(), null);

        Intent settingsIntent = new Intent(action, packageUri);

        PackageManager packageManager = this.activity.getPackageManager();

        // Querying first means startActivityForResult is only called when some activity can handle
        // the intent.
        List<ResolveInfo> resolveList = packageManager.queryIntentActivities(settingsIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveList.size() > 0) {
            this.activity.startActivityForResult(settingsIntent, this.requestCode);
        } else {
            SongUtils.showToastRes(R.string.ld);
        }
    }

    public PermissionSettingsListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
