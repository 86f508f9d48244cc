/*
 * A dialog button callback whose only effect is to dismiss the dialog that was clicked.
 */
package app.util;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DismissClickListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction item) {
        dialog.dismiss();
    }
}
