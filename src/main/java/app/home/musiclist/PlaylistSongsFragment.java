/*
 * Lists songs found by searching with the playlist name from the "name" argument through
 * SongSearch.searchSongsFiltered, paging with a cursor that each successful fetch replaces.
 * PlaylistDetailFragment creates it as its first tab with "id" and "name" arguments, but only the
 * name is read here. Rows play the list from the tapped song, and R.id.q5 opens the song menu.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.data.SongSearch;
import app.util.SongUtils;

public class PlaylistSongsFragment extends BaseListFragment<SongInfo> {

    public String playlistName;
    public s.d.a.a.Page cursor = null;

    @Override
    public int getItemLayoutId() {
        return R.layout.h4;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The header view is hidden and no toolbar title is set, unlike the other song lists here.
        headerView.setVisibility(View.GONE);

        this.playlistName = getArguments().getString("name");
    }

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, SongInfo item, int index) {
        ImageView coverImage = (ImageView) holder.getView(R.id.gx);
        SongUtils.loadImageInto(item.songCover, coverImage, R.drawable.fj);

        TextView titleTextView = (TextView) holder.getView(R.id.a1d);
        titleTextView.setText(item.songName);

        TextView artistsTextView = (TextView) holder.getView(R.id.ea);
        artistsTextView.setText(item.artist);

        holder.itemView.setOnClickListener(new PlaylistSongPlayListener(this, item));

        holder.getView(R.id.q5).setVisibility(View.VISIBLE);
        holder.getView(R.id.q5).setOnClickListener(new PlaylistSongMenuListener(this, item));
    }

    @Override
    public ArrayList<SongInfo> getItems() {
        try {
            // The query is the playlist name, not an id. Errors and null results return null
            // without moving the cursor.
            Pair<s.d.a.a.Page, ArrayList<SongInfo>> results = SongSearch.searchSongsFiltered(playlistName, cursor);
            if (results != null) {
                this.cursor = results.first;
                return results.second;
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean canLoadMore() {
        return cursor != null;
    }

    public static final String TAG = PlaylistSongsFragment.class.getSimpleName();

}
