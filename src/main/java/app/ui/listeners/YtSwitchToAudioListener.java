/*
 * Moves the song in the video screen to the audio player, continuing from the video's position,
 * and closes the video screen.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.player.PlayerManager;

import app.util.SongUtils;

public final class YtSwitchToAudioListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public YtSwitchToAudioListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CoolMusicYTActivity ytActivity = activity;
        // With no song loaded, the click does nothing.
        if (ytActivity.currentSong != null) {
            ytActivity.videoView.pause();
            // Set before finish so that the closing screen counts as inactive and skips its exit
            // ad.
            CoolMusicYTActivity.isActive = false;
            ytActivity.skipExitAd = true;
            PlayerManager.getInstance().playSong(ytActivity.currentSong);
            // Only a position above 0 is carried over, so a video still at its start plays from
            // the beginning.
            if (ytActivity.videoView.getCurrentPosition() > 0L) {
                PlayerManager.getInstance().seekTo(ytActivity.videoView.getCurrentPosition());
            }

            SongUtils.showToastRes(R.string.or);
            ytActivity.finish();
        }
    }
}
