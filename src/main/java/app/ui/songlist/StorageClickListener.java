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
            if (AppUtils.requestPermissionIfNeeded(owner.c_3, LocalMusicFragment.requestCode)) {
                final g.b0.a.a.a.h_2 builder = new g.b0.a.a.a.h_2(owner.c_3);
                builder.p = R.string.fh;
                builder.q = R.string.lz;
                builder.r = R.string.az;
                builder.f(true, false);
                builder.g(Environment.getExternalStorageDirectory().getPath());
                builder.m = new DownloadCompleteCallback(owner);
                builder.a();
                builder.d();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
