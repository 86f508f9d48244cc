/*
 * Runnable that downloads the song of a SongOptionsDialog. For one particular source value it
 * starts the download directly and opens the detail screen with the returned id. For every other
 * source it opens the detail screen first, fetches the song URL, and starts the download when the
 * fetch succeeded or a download URL was already set, storing the id in
 * CoolMusicDetailActivity.downloadId.
 */
package app.ads.callback;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import app.data.DownloadHelper;
import app.event.PlayErrorEvent;
import app.util.AppUtils;
import app.util.SongUrlLoader;
import app.util.SongUtils;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class PlaySongTask implements Runnable {
    public final SongOptionsDialog optionsDialog;

    public PlaySongTask(SongOptionsDialog songOptionsDialog) {
        this.optionsDialog = songOptionsDialog;
    }

    @Override
    public void run() {
        if ("ssdsdoundc_mic".equals(optionsDialog.song.source)) {
            int downloadId = DownloadHelper.startDownload(optionsDialog.song);
            // -1 means no download id, so the detail screen opens only for a real id, while the
            // event is reported in both cases.
            if (downloadId != -1) {
                CoolMusicDetailActivity.startWithId(MusicApp.context, optionsDialog.song.songName, downloadId);
            }
            AppUtils.reportEventWithTwoValues(optionsDialog.song.songName, optionsDialog.song.source);
        } else {
            try {
                CoolMusicDetailActivity.start(MusicApp.context, optionsDialog.song.songName);
                boolean fetched = SongUrlLoader.fetchSongUrl(optionsDialog.song, true);
                // A failed fetch still downloads if the song already carries a download URL.
                if (fetched || !TextUtils.isEmpty(optionsDialog.song.downloadUrl)) {
                    CoolMusicDetailActivity.downloadId = DownloadHelper.startDownload(optionsDialog.song);
                    AppUtils.reportEventWithTwoValues(optionsDialog.song.songName, optionsDialog.song.source);
                }
            } catch (Throwable throwable) {
                // Any failure in this path shows a long error toast and posts a PlayErrorEvent.
                throwable.printStackTrace();
                SongUtils.showLongToastRes(R.string.ne);
                EventBus.getDefault().post(new PlayErrorEvent());
            }
        }
    }
}
