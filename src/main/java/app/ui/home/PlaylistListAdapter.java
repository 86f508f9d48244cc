/*
 * Binds SongQueue items into playlist rows. convert fills in the type icon, title, song count,
 * shuffled marker and cover. It then wires two listeners that receive this adapter and the
 * playlist: PlaylistMenuClickListener on the R.id.q5 view and PlaylistOpenClickListener on the
 * whole row. The open listener can clear the shuffled flag and call notifyDataSetChanged, which
 * runs convert again for the visible rows.
 */
package app.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

import app.model.SongQueue;
import app.util.SongUtils;

public class PlaylistListAdapter extends g.m0.a.a.CommonAdapter {
    public PlaylistListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
        // Items must be SongQueue; any other object in the list throws ClassCastException here.
        SongQueue playlist = (SongQueue)item;
        ImageView typeIconView = (ImageView) holder.getView(R.id.rh);
        // Types 5, 3, 4 or 6, 2 and 7 each get their own icon. Any other type keeps
        // whatever icon the view last showed.
        if (playlist.type == 5) {
            typeIconView.setImageResource(R.drawable.kw);
        } else if (playlist.type == 3) {
            typeIconView.setImageResource(R.drawable.kt);
        } else if (playlist.type == 4 || playlist.type == 6) {
            typeIconView.setImageResource(R.drawable.m1);
        } else if (playlist.type == 2) {
            typeIconView.setImageResource(R.drawable.k3);
        } else if (playlist.type == 7) {
            typeIconView.setImageResource(R.drawable.lo);
        }
        ((TextView)holder.getView(R.id.title)).setText(playlist.title);
        TextView subtitleView = (TextView) holder.getView(R.id.e7);
        holder.getView(R.id.q5).setOnClickListener(new PlaylistMenuClickListener(this, playlist));
        // Reflects the shuffled flag, which opening type 5 clears.
        if (playlist.shuffled) {
            holder.getView(R.id.sn).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.sn).setVisibility(View.GONE);
        }
        ImageView coverView = (ImageView) holder.getView(R.id.ri);
        List<SongInfo> songs = playlist.songs;
        // A null or empty list hides the cover. An empty list shows a count of 0.
        if (songs != null) {
            // The count is followed by a space and the R.string.o6 text. For example, three songs
            // give "3 " followed by that string.
            subtitleView.setText(songs.size() + " " + MusicApp.context.getString(R.string.o6));
            if (songs.size() > 0) {
                coverView.setVisibility(View.VISIBLE);
                // The cover comes from the first song: its songCover when that is non-empty,
                // otherwise album art looked up from its albumId as parsed by parseLongSafe.
                // R.drawable.fj is the fallback image in both cases.
                if (!TextUtils.isEmpty(songs.get(0).songCover)) {
                    SongUtils.loadImageInto(songs.get(0).songCover, coverView, R.drawable.fj);
                } else {
                    SongUtils.loadAlbumArtInto(SongUtils.parseLongSafe(songs.get(0).albumId), coverView, R.drawable.fj);
                }
            } else {
                coverView.setVisibility(View.GONE);
            }
        } else {
            coverView.setVisibility(View.GONE);
        }
        // The row listener is set on every bind, so a reused row opens the playlist it now shows.
        holder.itemView.setOnClickListener(new PlaylistOpenClickListener(this, playlist));
    }
}
