/*
 * When AppUtils.requestPermissionIfNeeded returns true, opens a file chooser that starts at the
 * external storage directory and reports the choice to a DownloadCompleteCallback for the owner
 * fragment. The chooser's title, delete and cancel texts come from string resources.
 */
package app.ui.songlist;

import android.os.Environment;
import android.view.View;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.util.AppUtils;

public final class StorageClickListener implements View.OnClickListener {
    
    public final LocalMusicFragment owner;
    
    public StorageClickListener(LocalMusicFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        try {
            // A false result leaves the chooser closed, and the click does nothing more.
            if (AppUtils.requestPermissionIfNeeded(owner.supportActivity, LocalMusicFragment.requestCode)) {
                final g.b0.a.a.a.ChooserDialog builder = new g.b0.a.a.a.ChooserDialog(owner.supportActivity);
                builder.titleResource = R.string.fh;
                builder.deleteResource = R.string.lz;
                builder.cancelResource = R.string.az;
                builder.withFilter(true, false);
                builder.withStartFile(Environment.getExternalStorageDirectory().getPath());
                builder.chosenListener = new DownloadCompleteCallback(owner);
                builder.build();
                builder.show();
            }
        } catch (Throwable th) {
            // Any failure while building or showing the chooser is printed, and the click ends
            // without further effect.
            th.printStackTrace();
        }
    }
}
