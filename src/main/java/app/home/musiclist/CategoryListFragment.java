/*
 * Fills a grid with category pages of MusicResult items fetched through MusicListApi. Each cell
 * shows the item's cover and its url text, and opens an AlbumItemListener on tap. The page number
 * returned by each fetch decides whether more pages follow.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.model.MusicResult;
import app.data.MusicListApi;
import app.util.SongUtils;

public class CategoryListFragment extends BaseGridListFragment<MusicResult> {

    public int page = 0;

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, MusicResult item, int index) {
        TextView titleTextView = (TextView) holder.getView(R.id.a1c);
        ImageView coverImage = (ImageView) holder.getView(R.id.xq);

        SongUtils.loadImageInto(item.cover, coverImage, R.drawable.fk);
        titleTextView.setText(item.url);

        holder.itemView.setOnClickListener(new AlbumItemListener(this, item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public boolean hasMore() {
        return page > 0;
    }

    @Override
    public ArrayList<MusicResult> getItems() {
        // DataLoadTask.doInBackground calls this. It passes 20 and the current page, then stores
        // the returned page number, so a returned 0 makes hasMore false and stops paging. A null
        // result returns null and leaves page unchanged.
        Pair<Integer, ArrayList<MusicResult>> out = MusicListApi.loadCategoryPage(20, page);
        if (out != null) {
            page = out.first;
            return out.second;
        }
        return null;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        String id = getArguments().getString("id");
        setToolbarTitle(MusicApp.context.getString(R.string.mm));
    }

}
