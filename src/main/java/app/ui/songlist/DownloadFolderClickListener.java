/*
 * Opens a folder chooser, once storage permission is in place, so the user can pick a folder; the
 * chosen folder goes to a FileSaveCallback built for the same fragment.
 */
package app.ui.songlist;

import android.os.Environment;
import android.view.View;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.util.AppUtils;
import g.b0.a.a.a.ChooserDialog;

import java.util.Objects;

public final class DownloadFolderClickListener implements View.OnClickListener {
    public final LocalMusicFragment host;

    public DownloadFolderClickListener(LocalMusicFragment localMusicFragment) {
        this.host = localMusicFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(host);
        // Any failure while building or showing the dialog is printed and swallowed, so the click
        // does not crash the screen.
        try {
            // Goes on only when the helper reports that permission is in place; otherwise nothing
            // more happens here.
            if (AppUtils.requestPermissionIfNeeded(host.supportActivity, LocalMusicFragment.requestCode)) {
                ChooserDialog chooser = new ChooserDialog(host.supportActivity);
                chooser.titleResource = R.string.b7;
                chooser.deleteResource = R.string.lz;
                chooser.cancelResource = R.string.az;
                chooser.withFilter(true, false);
                // Browsing starts at the external storage root.
                chooser.withStartFile(Environment.getExternalStorageDirectory().getPath());
                chooser.chosenListener = new FileSaveCallback(host);
                chooser.build();
                chooser.show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
