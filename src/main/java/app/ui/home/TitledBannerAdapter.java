/*
 * Shows HomeDataModel items as banner pages with both an image and a title, inflating the same
 * R.layout.al as HomeBannerAdapter. A click on the image goes to PlaylistItemClickListener, which
 * reaches activity through this adapter. The activity must therefore be an n.c.a.SupportActivity,
 * or the click throws.
 */
package app.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.youth.banner.adapter.BannerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class TitledBannerAdapter extends BannerAdapter<MusicModel.HomeDataModel, TitledBannerAdapter.TitledBannerViewHolder> {

    public Activity activity;

    public TitledBannerAdapter(Activity activity, List<MusicModel.HomeDataModel> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public TitledBannerAdapter.TitledBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity)
                .inflate(R.layout.al, parent, false);
        return new TitledBannerViewHolder(root);
    }

    public class TitledBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public TitledBannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.titleView = view.findViewById(R.id.title);
        }
    }

    @Override
    public void onBindView(TitledBannerViewHolder holder, MusicModel.HomeDataModel data, int position, int size) {
        // As in HomeBannerAdapter, a positive thumbnailsId is loaded as a resource id; otherwise
        // the thumbnails string is loaded. R.drawable.fj is both the placeholder and the error
        // image.
        RequestBuilder<Drawable> request = (data.thumbnailsId > 0 ? Glide.with(MusicApp.context).load(data.thumbnailsId) : Glide.with(MusicApp.context).load(data.thumbnails))
                .placeholder(R.drawable.fj)
                .error(R.drawable.fj);
        request.into(holder.imageView);
        holder.titleView.setText(data.name);
        // The title view is made visible on every bind, whatever data.name holds, so even a null
        // or empty name still shows it.
        holder.titleView.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind, so a reused page opens the item it now shows.
        holder.imageView.setOnClickListener(new PlaylistItemClickListener(this, data));
    }
}
