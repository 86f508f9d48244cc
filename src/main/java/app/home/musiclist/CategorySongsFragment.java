/*
 * Lists the songs of one playlist id in rows, paging through SongSearch.searchSongPage with a
 * cursor that each successful fetch replaces. The toolbar title and the playlist id come from the
 * "name" and "id" arguments, which must be set before initViews runs. Tapping a row plays the list
 * from that song, and the row's R.id.q5 view opens the song menu.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.data.SongSearch;
import app.util.SongUtils;

public class CategorySongsFragment extends BaseListFragment<SongInfo> {

    public String playlistId;
    public s.d.a.a.Page cursor = null;

    @Override
    public int getItemLayoutId() {
        return R.layout.h4;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        setToolbarTitle(getArguments().getString("name"));

        this.playlistId = getArguments().getString("id");
    }

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, SongInfo item, int index) {
        ImageView coverImage = (ImageView) holder.getView(R.id.gx);
        // TextUtils.isEmpty covers both null and "". A song with no cover URL gets its image from
        // the album URI built from albumId instead, with the same drawable as placeholder and
        // error image.
        if (TextUtils.isEmpty(item.songCover)) {
            Glide
                    .with(MusicApp.context)
                    .load(SongUtils.buildAlbumUri(SongUtils.parseLongSafe(item.albumId)))
                    .placeholder(R.drawable.fj)
                    .error(R.drawable.fj)
                    .into(coverImage);
        } else {
            SongUtils.loadImageInto(item.songCover, coverImage, R.drawable.fj);
        }

        TextView titleTextView = (TextView) holder.getView(R.id.a1d);
        titleTextView.setText(item.songName);

        TextView artistsTextView = (TextView) holder.getView(R.id.ea);
        artistsTextView.setText(item.artist);

        holder.itemView.setOnClickListener(new CategorySongPlayListener(this, item));

        holder.getView(R.id.q5).setVisibility(View.VISIBLE);
        holder.getView(R.id.q5).setOnClickListener(new CategorySongMenuListener(this, item));
    }

    @Override
    public ArrayList<SongInfo> getItems() {
        try {
            // Any throwable and a null result both return null and keep the old cursor.
            Pair<s.d.a.a.Page, ArrayList<SongInfo>> results = SongSearch.searchSongPage(playlistId, cursor);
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
        // The cursor is null before the first fetch and after a page that returned none, and
        // either case reports no further pages.
        return cursor != null;
    }
}
