/*
 * Refreshes the player screen from StarrySky's playing position and duration. It updates the
 * PlayerFragment's seek bar and time labels, and passes the position to the lyrics page so the
 * lyric line follows playback.
 */
package app.player.detail;

import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity;

import app.ui.home.ChartPagerAdapter;
import app.util.SongUtils;

import me.wcy.lrcview.LrcView;

public final class ProgressUpdateTask implements Runnable {
    public final PlayerFragment playerFragment;

    public ProgressUpdateTask(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void run() {
        long position = g.y.b.StarrySky.with().getPlayingPosition();
        long duration = g.y.b.StarrySky.with().getDuration();
        // The max and the duration label are rewritten only when the duration changes, such as
        // after a song switch; both values are cast to int for the seek bar.
        if (playerFragment.seekBar.getMax() != duration) {
            playerFragment.seekBar.setMax((int) duration);
            playerFragment.durationText.setText(SongUtils.formatTime(duration));
        }
        ChartPagerAdapter pagerAdapter = ((CoolMusicPlayerActivity) playerFragment.supportActivity).pagerAdapter;
        if (pagerAdapter != null) {
            // the lyrics page follows the playback position
            LyricsFragment lyricsFragment = (LyricsFragment) pagerAdapter.getFragment(1);
            if (lyricsFragment.isAdded()) {
                LrcView lrcView = lyricsFragment.lrcView;
                if (lrcView != null) {
                    lrcView.runOnUi(new n.b.a.SetTimeRunnable(lrcView, position));
                }
            }
        }
        playerFragment.positionText.setText(SongUtils.formatTime(position));
        playerFragment.seekBar.setProgress((int) position);
    }
}
