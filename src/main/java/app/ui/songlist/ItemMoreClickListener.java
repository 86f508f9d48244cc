/*
 * Shows a popup menu for one download batch when its more button is clicked. The menu is inflated
 * from resource k, and the batch's song list is handed to a PlaylistMenuAdapter, which handles the
 * entry the user picks.
 */
package app.ui.songlist;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.model.DownloadBatch;
import app.util.PlaylistMenuAdapter;

import java.util.List;

public class ItemMoreClickListener implements View.OnClickListener {
    public final g.m0.a.a.CommonAdapter adapter;
    public final DownloadBatch item;

    public ItemMoreClickListener(g.m0.a.a.CommonAdapter adapter, DownloadBatch item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // The cast requires adapter.d to be a MainActivity, otherwise the click throws
        // ClassCastException.
        MainActivity activity = (MainActivity) adapter.context;
        List<SongInfo> songs = item.songs;
        // The popup anchors to v, the tapped view, so it opens next to the row that was clicked.
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.k, popupMenu.getMenu());
        // The listener must be set before show(); otherwise the first selection would have no
        // handler.
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuAdapter(songs));
        popupMenu.show();
    }
}
