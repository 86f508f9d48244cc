/*
 * Binds home grid items into the rows of a common adapter. Each row gets a cover sized to a third
 * of the screen width after spacing, the item's thumbnail and name, and a click listener that
 * opens a playlist detail screen. The owner delegate is kept so that listeners can reach its
 * fragment's activity.
 */
package app.home.musiclist;

import android.content.Context;
import android.widget.TextView;

import com.bravavel.freedownload.bean.MusicModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

import app.util.SongUtils;
import g.m0.a.a.e.ViewHolder;

public class SectionItemAdapter extends g.m0.a.a.CommonAdapter {
    public final HomeFragment.GridDelegate owner;

    public SectionItemAdapter(HomeFragment.GridDelegate gridDelegate, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        owner = gridDelegate;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        MusicModel.HomeDataModel item = (MusicModel.HomeDataModel) o;
        RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.gv);
        // three square-ish covers per row, with 16dp spacing
        roundedImageView.getLayoutParams().height = (int) ((SongUtils.getScreenWidth() - SongUtils.dpToPx(16.0f) * 4) / 3.0f);
        SongUtils.loadImageInto(item.thumbnails, roundedImageView, R.drawable.fj);
        ((TextView) holder.getView(R.id.a1b)).setText(item.name);
        // Each bind creates a new listener tied to the item now shown, so a recycled row opens its
        // current item, not the one it showed before.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, item));
    }
}
