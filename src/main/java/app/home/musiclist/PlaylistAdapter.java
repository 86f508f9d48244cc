package app.home.musiclist;

import android.content.Context;
import android.widget.TextView;

import com.bravavel.freedownload.bean.MusicModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

import app.util.SongUtils;

/**
 * Horizontal list of cards. Each card previews up to three song names.
 */
public class PlaylistAdapter extends g.m0.a.a.a_2 {

    public final HomeFragment.HorizontalListDelegate host;

    public PlaylistAdapter(HomeFragment.HorizontalListDelegate host,Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.host = host;
    }

    @Override
    public void c(g.m0.a.a.e.c holder, Object o, int position) {
        MusicModel.HomeDataModel item = (MusicModel.HomeDataModel) o;
        RoundedImageView icon = (RoundedImageView) holder.a(R.id.gv);
        SongUtils.loadImageInto(item.thumbnails,icon,R.drawable.fj);
        TextView mvTitle = (TextView) holder.a(R.id.ro);
        mvTitle.setText(item.name);
        // When the song list is null, none of the three preview rows are written.
        if (item.songInfoList!=null){
            // Each row is set only if its index exists. With two songs, xm and xn are filled and
            // xo is not written.
            if (item.songInfoList.size()>=1) {
                ((TextView) holder.a(R.id.xm)).setText( item.songInfoList.get(0).name);
            }
            if (item.songInfoList.size()>=2) {
                ((TextView) holder.a(R.id.xn)).setText( item.songInfoList.get(1).name);
            }
            if (item.songInfoList.size()>=3) {
                ((TextView) holder.a(R.id.xo)).setText( item.songInfoList.get(2).name);
            }
        }
        holder.itemView.setOnClickListener(new AlbumItemClickListener(this, item));

    }
}
