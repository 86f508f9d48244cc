/*
 * Dialog button handler that closes the dialog and stores false under a fixed boolean key in
 * MusicApp.preferences; apply() writes asynchronously.
 */
package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;

public class DisableSettingListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        MusicApp.preferences.edit().putBoolean(StringCrypt.decrypt(""), false).apply();
    }
}
