/*
 * Binds playlist cards in a horizontal home list. Each card gets a thumbnail, a title and up to
 * three song names from songInfoList. A tap goes to AlbumItemClickListener, which reaches the
 * HomeFragment through this adapter's host.
 */
package app.home.musiclist;

import android.content.Context;
import android.widget.TextView;

import com.bravavel.freedownload.bean.MusicModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

import app.util.SongUtils;

public class PlaylistAdapter extends g.m0.a.a.CommonAdapter {

    /**
     * AlbumItemClickListener reads host.fragment from this delegate to find the HomeFragment.
     */
    public final HomeFragment.HorizontalListDelegate host;

    public PlaylistAdapter(HomeFragment.HorizontalListDelegate host,Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.host = host;
    }

    @Override
    public void convert(g.m0.a.a.e.ViewHolder holder, Object o, int position) {
        MusicModel.HomeDataModel item = (MusicModel.HomeDataModel) o;
        RoundedImageView icon = (RoundedImageView) holder.getView(R.id.gv);
        SongUtils.loadImageInto(item.thumbnails,icon,R.drawable.fj);
        TextView title = (TextView) holder.getView(R.id.ro);
        title.setText(item.name);
        // Up to three song names; rows without a song are left blank.
        int[] rows = {R.id.xm, R.id.xn, R.id.xo};
        for (int i = 0; i < rows.length; i++) {
            // The null check comes first, so a null list leaves all three rows blank. With a
            // two-song list, rows xm and xn get names and xo gets "".
            boolean has = item.songInfoList != null && item.songInfoList.size() > i;
            ((TextView) holder.getView(rows[i])).setText(has ? item.songInfoList.get(i).name : "");
        }
        holder.itemView.setOnClickListener(new AlbumItemClickListener(this, item));

    }
}
