/*
 * Lists albums in pages of 25. getItems calls MusicListApi.loadAlbumPage with the stored page and
 * keeps the page number returned for the next request. canLoadMore allows more loads only while
 * that number is positive. Each row shows the cover and the url field, and a tap goes to
 * ChartOpenListener.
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

public class ChartListFragment extends BaseListFragment {

    /**
     * Page for the next loadAlbumPage call. It is 0 until a non-null result replaces it.
     */
    public int page = 0;

    @Override
    public int getItemLayoutId() {
        return R.layout.ai;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        setToolbarTitle(getArguments().getString("name"));
    }

    @Override
    public ArrayList<MusicResult> getItems() {
        Pair<Integer, ArrayList<MusicResult>> data = MusicListApi.loadAlbumPage(25, page);
        if (data != null) {
            // For example, (3, list) makes the next request page 3 and keeps canLoadMore true; 0
            // stops it.
            page = data.first;
            return data.second;
        }
        return null;
    }

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, Object o, int position) {
        MusicResult item = (MusicResult) o;
        ImageView cover = (ImageView) holder.getView(R.id.gy);
        SongUtils.loadImageInto(item.cover,cover,R.drawable.fj);
        TextView title = (TextView) holder.getView(R.id.a29);
        // The row's text is taken from the url field.
        title.setText(item.url);

        holder.itemView.setOnClickListener(new ChartOpenListener(this, item));
    }

    @Override
    public boolean canLoadMore() {
        return page > 0;
    }
}
