package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.player.PlayerManager;

import app.util.SongUtils;

public final class YtStopPlayListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public YtStopPlayListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CoolMusicYTActivity a = activity;
        if (a.currentSong != null) {
            a.videoView.pause();
            CoolMusicYTActivity.isActive = false;
            a.skipExitAd = true;
            PlayerManager.getInstance().playSong(a.currentSong);
            if (a.videoView.getCurrentPosition() > 0L) {
                PlayerManager.getInstance().seekTo(a.videoView.getCurrentPosition());
            }

            SongUtils.showToastRes(R.string.or);
            a.finish();
        }
    }
}
