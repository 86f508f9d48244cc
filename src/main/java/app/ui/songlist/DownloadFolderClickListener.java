package app.ui.songlist;

import android.os.Environment;
import android.view.View;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.util.AppUtils;
import g.b0.a.a.a.h_2;

import java.util.Objects;

public final class DownloadFolderClickListener implements View.OnClickListener {
    public final LocalMusicFragment host;

    public DownloadFolderClickListener(LocalMusicFragment localMusicFragment) {
        this.host = localMusicFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(host);
        try {
            if (AppUtils.requestPermissionIfNeeded(host.c_3, LocalMusicFragment.requestCode)) {
                h_2 chooser = new h_2(host.c_3);
                chooser.p = R.string.b7;
                chooser.q = R.string.lz;
                chooser.r = R.string.az;
                chooser.f(true, false);
                chooser.g(Environment.getExternalStorageDirectory().getPath());
                chooser.m = new FileSaveCallback(host);
                chooser.a();
                chooser.d();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
