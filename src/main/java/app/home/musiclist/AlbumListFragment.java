/*
 * Fills a grid with playlists one page at a time. getItems asks MusicListApi.loadPlaylistPage for
 * 20 items at the current page and stores the page number it returns for the next call. hasMore
 * reports whether that number is positive. Each cell loads the cover, sets the text and sends taps
 * to AlbumOpenListener.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.model.MusicResult;
import app.data.MusicListApi;
import app.util.SongUtils;

/**
 * Loads playlists in pages of 20 on BaseGridListFragment.
 */
public class AlbumListFragment extends BaseGridListFragment {

    /**
     * Page requested by the next load. It starts at 0, so hasMore is false until a non-null result
     * sets a positive value.
     */
    public int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        getArguments().getString("id");
        // The "name" argument is the one PlaylistOpenListener puts in the bundle.
        setToolbarTitle(getArguments().getString("name"));
    }

    @Override
    public ArrayList<MusicResult> getItems() {
        Pair<Integer, ArrayList<MusicResult>> data = MusicListApi.loadPlaylistPage(20, page);
        if (data != null) {
            // If the result is (2, list), the next call asks for page 2. A first value of 0 or
            // less makes hasMore false. A null result leaves page unchanged.
            page = data.first;
            return data.second;
        }
        return null;
    }

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, Object o, int position) {
        MusicResult item = (MusicResult) o;
        TextView title = (TextView) holder.getView(R.id.a1c);
        ImageView cover = (ImageView) holder.getView(R.id.xq);
        SongUtils.loadImageInto(item.cover, cover, R.drawable.fj);
        title.setText(item.url);
        holder.itemView.setOnClickListener(new AlbumOpenListener(this, item));
    }

    @Override
    public boolean hasMore() {
        return page > 0;
    }
}
