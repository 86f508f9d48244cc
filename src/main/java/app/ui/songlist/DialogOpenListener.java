/*
 * Click handler that shows a ChoiceDialog in the host fragment's child FragmentManager, skipping
 * the show while a fragment with the same tag is already found there. Failures are printed and
 * dropped.
 */
package app.ui.songlist;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ads.callback.ChoiceDialog;

import java.util.Objects;

public final class DialogOpenListener implements View.OnClickListener {
    public final LocalMusicFragment host;

    public DialogOpenListener(LocalMusicFragment localMusicFragment) {
        this.host = localMusicFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Sits outside both try blocks, so a missing host throws NullPointerException out of
        // onClick rather than being logged.
        Objects.requireNonNull(host);
        try {
            DialogFragment dialog = new ChoiceDialog();
            // getChildFragmentManager throws IllegalStateException when the host is not attached;
            // the outer catch logs that case.
            FragmentManager childFragmentManager = host.getChildFragmentManager();
            try {
                // Only show the dialog if it is not already attached
                if (childFragmentManager.findFragmentByTag(ChoiceDialog.class.getName()) == null) {
                    // Using the class name as the tag is what lets the lookup above find this
                    // dialog on a later click.
                    dialog.show(childFragmentManager, ChoiceDialog.class.getName());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
