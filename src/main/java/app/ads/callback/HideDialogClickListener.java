/*
 * Click handler that closes the DownloadPromptDialog's dialog when it has been built and is
 * showing.
 */
package app.ads.callback;

import android.view.View;

public final class HideDialogClickListener implements View.OnClickListener {
    public final DownloadPromptDialog downloadPromptDialog;

    public HideDialogClickListener(DownloadPromptDialog downloadPromptDialog) {
        this.downloadPromptDialog = downloadPromptDialog;
    }

    @Override
    public final void onClick(View view) {
        // dialog is null until show() has run, so the check guards clicks that arrive before that.
        if (downloadPromptDialog.dialog != null && downloadPromptDialog.dialog.isShowing()) {
            downloadPromptDialog.dialog.dismiss();
        }
    }
}
