/*
 * Shows a list of HomeDataModel items as image-only banner pages. onCreateHolder inflates
 * R.layout.al and keeps its image view. onBindView loads the item's picture with Glide and
 * attaches a HomeItemClickListener for that item.
 */
package app.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.youth.banner.adapter.BannerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<MusicModel.HomeDataModel, HomeBannerAdapter.BannerViewHolder> {

    public Activity activity;

    public HomeBannerAdapter(Activity activity, List<MusicModel.HomeDataModel> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public HomeBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity)
                .inflate(R.layout.al, parent, false);
        return new BannerViewHolder(root);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
        }
    }

    @Override
    public void onBindView(BannerViewHolder holder, MusicModel.HomeDataModel data, int position, int size) {
        // A positive thumbnailsId is loaded as a resource id. Zero or a negative value falls back
        // to the thumbnails string. The same R.drawable.fj is shown while loading and when loading
        // fails.
        RequestBuilder<Drawable> request = (data.thumbnailsId > 0 ? Glide.with(MusicApp.context).load(data.thumbnailsId) : Glide.with(MusicApp.context).load(data.thumbnails))
                .placeholder(R.drawable.fj)
                .error(R.drawable.fj);
        request.into(holder.imageView);
        // A new listener is set on each bind, so a reused page plays the item it now shows, not
        // the one it showed before.
        holder.imageView.setOnClickListener(new HomeItemClickListener(data));
    }
}
