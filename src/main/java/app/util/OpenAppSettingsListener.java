/*
 * Dialog button handler that dismisses the dialog and starts an activity. Its intent action and
 * data URI come from decrypted strings plus this app's package name.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.music.StringCrypt;

public class OpenAppSettingsListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;

    public OpenAppSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        try {
            // If starting the activity fails, for example because no activity handles the intent,
            // the error is printed and swallowed so the click never crashes.
            Intent intent = new Intent(StringCrypt.decrypt(""), Uri.parse(StringCrypt.decrypt("") + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
