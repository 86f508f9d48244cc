/*
 * Starts the system document picker for one openable file of any type. It is launched from the
 * fragment, so that fragment receives the chosen document.
 */
package app.ui.songlist;

import android.content.Intent;
import android.view.View;

// Lets the user pick a playlist backup file; PlaylistsFragment reads it in onActivityResult (request 101)
public final class ImportClickListener implements View.OnClickListener {
    public final PlaylistsFragment fragment;

    public ImportClickListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any failure to launch the picker, such as no activity handling the intent, is caught and
        // only printed, so the click then has no visible effect.
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            fragment.startActivityForResult(intent, 101);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
