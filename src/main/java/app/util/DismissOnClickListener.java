/*
 * Dialog button callback whose only job is to close the dialog it belongs to, for buttons that
 * need no further action.
 */
package app.util;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DismissOnClickListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
