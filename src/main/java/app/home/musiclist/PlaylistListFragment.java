/*
 * Searches playlists by the "name" argument and lists the results page by page. The cursor
 * returned by SongSearch.searchPlaylists feeds the next call, and canLoadMore stays true while a
 * cursor is held. Rows show the cover, the url field and a formatted track count. Taps go to
 * ArtistOpenListener, which opens a SongListFragment for the playlist.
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
import app.data.SongSearch;
import app.util.SongUtils;

public class PlaylistListFragment extends BaseListFragment {
    /**
     * Search text read from the "name" argument in initViews.
     */
    public String name;
    /**
     * Paging cursor. It is null for the first search and is replaced by each non-null result's
     * first value.
     */
    public s.d.a.a.Page cursor = null;
    /**
     * Holds the class's simple name, "PlaylistListFragment".
     */
    public static final String PLAYLIST_TAG = PlaylistListFragment.class.getSimpleName();


    @Override
    public int getItemLayoutId() {
        return R.layout.h4;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // The list header is hidden for this screen.
        headerView.setVisibility(View.GONE);
        name = getArguments().getString("name");
    }

    @Override
    public ArrayList<MusicResult> getItems() {
        try {
            {
                // The first call passes a null cursor. Each later call passes the cursor the
                // previous result returned.
                Pair<s.d.a.a.Page, ArrayList<MusicResult>> data = SongSearch.searchPlaylists(name,cursor);
                if (data != null) {
                    cursor = data.first;
                    return data.second;
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the search is printed, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, Object o, int position) {
        MusicResult item = (MusicResult) o;
        ImageView icon = (ImageView) holder.getView(R.id.gx);
        SongUtils.loadImageInto(item.cover,icon,R.drawable.fj);
        TextView title = (TextView) holder.getView(R.id.a1d);
        title.setText(item.url);
        TextView tracks = (TextView) holder.getView(R.id.ea);
        // The total count is turned into a string and inserted into the R.string.lr format.
        tracks.setText(String.format(MusicApp.context.getString(R.string.lr),String.valueOf(item.total)));

        // Both this fragment and SongListFragment use layout h4. Here q5 is hidden, while
        // SongListFragment shows it, so each one sets the visibility itself.
        holder.itemView.setOnClickListener(new ArtistOpenListener(this, item));
        // Hide more actions.
        holder.getView(R.id.q5).setVisibility(View.GONE);
    }

    @Override
    public boolean canLoadMore() {
        // A search that returns a null cursor ends paging. So does a first search that returns
        // null, since the cursor then stays null.
        return cursor != null;
    }
}
