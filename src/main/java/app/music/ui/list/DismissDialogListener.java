/*
 * A dialog button callback that only dismisses the dialog; the fragment passed to the constructor
 * is not kept.
 */
package app.music.ui.list;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    public DismissDialogListener(SearchFragment fragment) {
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
    }
}
