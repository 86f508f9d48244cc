/*
 * Shows saved search keywords as rows, each bound from one Payload whose value is the visible
 * text. Each row view carries its Payload as its tag, so the one shared tagClickListener can read
 * the tapped keyword through view.getTag().
 */
package app.music.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.model.Payload;

// Rows of saved search keywords; a tap hands the keyword (the row's tag) to tagClickListener
public class SongListAdapter extends g.m0.a.a.CommonAdapter<Payload> {
    public final RecyclerView recyclerView;
    public View.OnClickListener tagClickListener;

    public SongListAdapter(AppCompatActivity activity, int layoutId, ArrayList<Payload> keywords, RecyclerView recyclerView) {
        super(activity, layoutId, keywords);
        this.recyclerView = recyclerView;
    }

    @Override
    public void convert(g.m0.a.a.e.ViewHolder holder, Payload item, int position) {
        ((TextView) holder.getView(R.id.title)).setText(item.value);
        holder.itemView.setTag(item);
        // The field is read at bind time, so a listener assigned after rows exist reaches only the
        // rows bound afterwards.
        holder.itemView.setOnClickListener(tagClickListener);
    }
}
