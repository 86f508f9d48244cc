/*
 * Click handler that dismisses the EditSongDialog's MaterialDialog.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final EditSongDialog editSongDialog;

    public DismissClickListener(EditSongDialog editSongDialog) {
        this.editSongDialog = editSongDialog;
    }

    @Override
    public final void onClick(View view) {
        // The field is read once into a local, so the null check and the dismiss act on the same
        // reference; a null dialog makes the click do nothing.
        MaterialDialog dialog = editSongDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
