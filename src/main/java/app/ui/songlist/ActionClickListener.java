/*
 * Click handler that opens a DownloadPromptDialog on the host fragment's supportActivity; anything
 * thrown while building or showing it is printed and dropped.
 */
package app.ui.songlist;

import android.view.View;

import app.ads.callback.DownloadPromptDialog;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final LocalMusicFragment host;

    public ActionClickListener(LocalMusicFragment localMusicFragment) {
        this.host = localMusicFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Sits outside the try block, so a missing host surfaces as a NullPointerException instead
        // of being swallowed.
        Objects.requireNonNull(host);
        try {
            new DownloadPromptDialog(host.supportActivity).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
