package app.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ads.callback.AdDownloadDialog;
import app.data.DownloadHelper;
import app.util.AppUtils;
import app.util.SongUrlLoader;
import app.util.SongUtils;

public class SongDownloadClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final SongActionHost owner;

    public SongDownloadClickListener(SongActionHost owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        try {
            // Songs carrying the tag HomeItemClickListener sets go to AdDownloadDialog. An
            // exception here falls through to the normal download path.
            if ("msv_ysmic_musdic".equals(song.source)) {
                new AdDownloadDialog(owner.activity, song).showDialog();
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With a non-empty song.downloadUrl the download starts at once. Otherwise download and report run
        // only if fetchSongUrl returns true, and any error shows a toast.
        if (!TextUtils.isEmpty(song.downloadUrl)) {
            DownloadHelper.download(song);
            AppUtils.reportEventWithTwoValues(song.songName, song.source);
        } else {
            // The song's url is fetched off the main thread before downloading
            g.e0.a.TaskScheduler.execute(() -> {
                try {
                    if (SongUrlLoader.fetchSongUrl(song, true)) {
                        DownloadHelper.download(song);
                        AppUtils.reportEventWithTwoValues(song.songName, song.source);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    SongUtils.showLongToastRes(R.string.ne);
                }
            });
        }
    }
}
