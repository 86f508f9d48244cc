/*
 * Binds home items into a three-column grid of artist cells. Each cell's image height is derived
 * from the screen width, then the thumbnail and name are filled in. A tap is sent to
 * ArtistItemClickListener along with the bound item.
 */
package app.home.musiclist;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavel.freedownload.bean.MusicModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

import app.util.SongUtils;

public class ArtistAdapter extends g.m0.a.a.CommonAdapter {

    /**
     * Delegate whose fragment field the click listener uses to reach the HomeFragment.
     */
    public final HomeFragment.LimitedGridDelegate host;

    public ArtistAdapter(HomeFragment.LimitedGridDelegate host,Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.host = host;
    }

    @Override
    public void convert(g.m0.a.a.e.ViewHolder holder, Object o, int position) {
        MusicModel.HomeDataModel item = (MusicModel.HomeDataModel) o;
        ImageView icon = (RoundedImageView) holder.getView(R.id.gv);
        int span = 3;
        int padding = SongUtils.dpToPx(8f);
        // Three columns leave four 8dp gaps. If the screen is 1080 px and dpToPx(8f) returns 24,
        // realWidth is 1080 - 96 = 984 and itemWidth is 328.
        int realWidth = SongUtils.getScreenWidth() - (span + 1) * padding;
        int itemWidth = (int) (realWidth / (span * 1f));
        // Only the height is set here; the cell's width still comes from its layout.
        icon.getLayoutParams().height = itemWidth;
        SongUtils.loadImageInto(item.thumbnails,icon,R.drawable.fj);
        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(item.name);
        holder.itemView.setOnClickListener(new ArtistItemClickListener(this, item));

    }
}
