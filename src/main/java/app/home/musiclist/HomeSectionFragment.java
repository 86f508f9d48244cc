/*
 * Shows a fixed grid of MusicModel.HomeDataModel entries passed in through the "data" parcelable
 * list argument. Each cell has a thumbnail, a name and a PlaylistOpenAdapter click listener.
 * Nothing is fetched, so getItems just returns that list.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.util.SongUtils;

public class HomeSectionFragment extends BaseGridListFragment<MusicModel.HomeDataModel> {

    public ArrayList<MusicModel.HomeDataModel> homeItems;

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, MusicModel.HomeDataModel item, int index) {
        TextView titleTextView = (TextView) holder.getView(R.id.a1c);
        ImageView coverImage = (ImageView) holder.getView(R.id.xq);

        SongUtils.loadImageInto(item.thumbnails, coverImage, R.drawable.fj);
        titleTextView.setText(item.name);

        holder.itemView.setOnClickListener(new PlaylistOpenAdapter(this, item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public ArrayList<MusicModel.HomeDataModel> getItems() {
        return homeItems;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        setToolbarTitle(MusicApp.context.getString(R.string.mm));

        this.homeItems = getArguments().getParcelableArrayList("data");
    }

    @Override
    public boolean hasMore() {
        // With no further pages, DataLoadTask never builds pagination here. A null or empty "data"
        // list on the first load shows the empty view.
        return false;
    }
}
