/*
 * Runnable that adds one song to the queue's playlist, posts PlaylistChangedEvent, and shows a
 * toast made of a string resource, a space and the queue title.
 */
package app.ads.callback;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.event.PlaylistChangedEvent;
import app.model.SongQueue;
import app.util.SongUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadSongRunnable implements Runnable {
    public final SongInfo song;
    public final SongQueue queue;

    public DownloadSongRunnable(SongInfo song, SongQueue queue) {
        this.song = song;
        this.queue = queue;
    }

    @Override
    public void run() {
        // queue.playlistId selects the target playlist. The event and the toast follow only after
        // this call returns without throwing.
        e.b0.MusicLibraryHelper.addToPlaylist(this.song, this.queue.playlistId);
        EventBus.getDefault().post(new PlaylistChangedEvent());
        SongUtils.showToast(MusicApp.context.getResources().getString(R.string.fl) + " " + this.queue.title);
    }
}
