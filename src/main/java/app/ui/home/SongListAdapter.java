/*
 * Binds SongInfo items into song rows. convert sets the title, artist and cover, and marks the row
 * whose songId equals currentSongId with an animated equalizer. It also attaches
 * SongMenuClickListener to R.id.q5 and SongItemClickListener to the row. A change to currentSongId
 * shows only after the rows are bound again.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import com.lzx.starrysky.SongInfo;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.List;

import app.util.SongUtils;

public class SongListAdapter extends g.m0.a.a.CommonAdapter {

    // The row whose song has this id shows the equalizer animation
    public String currentSongId;

    public SongListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
        // Items must be SongInfo; any other object throws ClassCastException here.
        SongInfo song = (SongInfo)item;
        ((TextView)holder.getView(R.id.title)).setText(song.songName);
        ((TextView)holder.getView(R.id.e7)).setText(song.artist);
        final ImageView iconView = (ImageView) holder.getView(R.id.nd);
        SongUtils.loadImageInto(song.songCover, iconView, R.drawable.fj);
        holder.getView(R.id.q5).setOnClickListener(new SongMenuClickListener(this, song));
        EqualizerView equalizerView = (EqualizerView) holder.getView(R.id.j4);
        // song.songId must be non-null. A null currentSongId marks no row.
        if (song.songId.equals(currentSongId)) {
            equalizerView.setVisibility(View.VISIBLE);
            equalizerView.animateBars();
        } else {
            // The bars are stopped only if they are animating, then hidden, so a reused row that
            // was marked before does not keep animating out of sight.
            if (equalizerView.animating) {
                equalizerView.stopBars();
            }
            equalizerView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new SongItemClickListener(this, song));
    }
}
