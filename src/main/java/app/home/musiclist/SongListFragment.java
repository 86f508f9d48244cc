/*
 * Lists the songs of one playlist, paging through SongSearch.searchSongPage with the "id" argument
 * and a cursor. Each row shows a cover, the song name and the artist. When songCover is empty, the
 * cover falls back to an album-art URI loaded with Glide. Tapping a row plays the whole loaded
 * list from that song, and the q5 button opens the song menu.
 */
package app.home.musiclist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.data.SongSearch;
import app.util.SongUtils;

public class SongListFragment extends BaseListFragment {
    /**
     * Search key from the "id" argument; ArtistOpenListener fills it with the playlist row's id.
     */
    public String id;
    /**
     * Paging cursor. It is null before the first load and replaced by each non-null result.
     */
    public s.d.a.a.Page cursor = null;
    public static final String SONG_LIST_TAG = SongListFragment.class.getSimpleName();

    @Override
    public int getItemLayoutId() {
        return R.layout.h4;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Both arguments are read in initViews, and id must be set here before getItems searches
        // with it.
        id = getArguments().getString("id");
        setToolbarTitle(getArguments().getString("name"));
    }

    @Override
    public ArrayList<SongInfo> getItems() {
        try {
            {
                // A null cursor asks for the first page; later calls pass the cursor from the
                // previous result.
                Pair<s.d.a.a.Page, ArrayList<SongInfo>> data = SongSearch.searchSongPage(id,cursor);
                if (data != null) {
                    cursor = data.first;
                    return data.second;
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        // Both a null result and a thrown Throwable end here and return null, leaving cursor
        // unchanged.
        return null;
    }

    @Override
    public void bindItem(g.m0.a.a.e.ViewHolder holder, Object o, int position) {
        SongInfo item = (SongInfo) o;
        ImageView icon = (ImageView) holder.getView(R.id.gx);
        // TextUtils.isEmpty is true for both null and "", so either case takes the album-art path.
        if (TextUtils.isEmpty(item.songCover)) {
            // No cover url: fall back to the album art uri
            RequestBuilder<Drawable> builder = Glide.with(MusicApp.context).load(
                    SongUtils.buildAlbumUri(SongUtils.parseLongSafe(item.albumId))).placeholder(
                    R.drawable.fj).error(R.drawable.fj);
            // The placeholder and error image are both fj, the same drawable that loadImageInto
            // receives in the other branch.
            builder.into(icon);
        } else {
            SongUtils.loadImageInto(item.songCover, icon, R.drawable.fj);
        }
        TextView songTitle = (TextView) holder.getView(R.id.a1d);
        TextView songInfo = (TextView) holder.getView(R.id.ea);
        songTitle.setText(item.songName);
        songInfo.setText(item.artist);

        // Click on song itself.
        holder.itemView.setOnClickListener(new SongPlayClickListener(this, item));

        // More actions.
        View moreActions = holder.getView(R.id.q5);
        // Set to VISIBLE explicitly, because PlaylistListFragment hides the same q5 view in the
        // shared h4 layout.
        moreActions.setVisibility(View.VISIBLE);
        moreActions.setOnClickListener(new SongMoreClickListener(this, item));
    }

    @Override
    public boolean canLoadMore() {
        // Loads continue only while the last search returned a non-null cursor.
        return cursor != null;
    }
}
