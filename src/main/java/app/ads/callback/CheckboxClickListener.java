/*
 * Turns the state of the dialog's adRadio button into a download choice, then closes the
 * AdDownloadDialog.
 */
package app.ads.callback;

import android.view.View;

import java.util.Objects;

public final class CheckboxClickListener implements View.OnClickListener {
    public final AdDownloadDialog adDownloadDialog;

    public CheckboxClickListener(AdDownloadDialog adDownloadDialog) {
        this.adDownloadDialog = adDownloadDialog;
    }

    @Override
    public final void onClick(View view) {
        AdDownloadDialog adDownloadDialog = this.adDownloadDialog;
        // This check throws before the try block, so a null dialog reference is not swallowed by
        // the catch below.
        Objects.requireNonNull(adDownloadDialog);
        try {
            // Checked maps to choice 1 and unchecked to 0. If downloadChoice throws, the outer
            // catch logs it and the dialog is left open.
            if (adDownloadDialog.adRadio.isChecked()) {
                adDownloadDialog.downloadChoice(1);
            } else {
                adDownloadDialog.downloadChoice(0);
            }
            // The inner catch keeps a failed dismiss from reaching the outer handler, because the
            // choice has already run by this point.
            try {
                if (adDownloadDialog.dialog != null && adDownloadDialog.dialog.isShowing()) {
                    adDownloadDialog.dialog.dismiss();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }
}
