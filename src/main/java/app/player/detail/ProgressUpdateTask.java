package app.player.detail;

import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity;

import app.ui.home.ChartPagerAdapter;
import app.util.SongUtils;

import me.wcy.lrcview.LrcView;

public final class ProgressUpdateTask implements Runnable {
    public final PlayerFragment holder;

    public ProgressUpdateTask(PlayerFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PlayerFragment holder = this.holder;
        long position = g.y.b.e_2.d().z();
        long duration = g.y.b.e_2.d().getDuration();
        if (holder.seekBar.getMax() != duration) {
            holder.seekBar.setMax((int) duration);
            holder.durationText.setText(SongUtils.formatTime(duration));
        }
        ChartPagerAdapter pagerAdapter = ((CoolMusicPlayerActivity) holder.c_3).pagerAdapter;
        if (pagerAdapter != null) {
            // the lyrics page follows the playback position
            LyricsFragment lyricsFragment = (LyricsFragment) pagerAdapter.getFragment(1);
            if (lyricsFragment.isAdded()) {
                LrcView lrcView = lyricsFragment.lrcView;
                if (lrcView != null) {
                    lrcView.h(new n.b.a.c(lrcView, position));
                }
            }
        }
        holder.positionText.setText(SongUtils.formatTime(position));
        holder.seekBar.setProgress((int) position);
    }
}
