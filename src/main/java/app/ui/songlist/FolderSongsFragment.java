/*
 * Shows the songs passed in through the fragment arguments as a list with title, artist and album
 * art. bindViews copies the "songlist" parcelable list into songs, titles the toolbar from "name"
 * and builds a CommonAdapter over that same list. Each row gets a more-button listener that opens
 * the song menu and a row listener that plays the list from that song. The toolbar's back arrow
 * pops the fragment.
 */
package app.ui.songlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.util.SongUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * UI页面：歌曲列表
 */
public class FolderSongsFragment extends BaseLoaderFragment {
    /**
     * Items are appended, never cleared, so this list holds whatever the "songlist" argument
     * carried when bindViews ran.
     */
    public List<SongInfo> songs = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.ca;
    }

    @Override
    public void bindViews(View view) {
        Bundle bundle = getArguments();
        // Arguments must be set before bindViews runs. A missing "songlist" key leaves the list
        // empty, but a null Bundle throws here.
        ArrayList<SongInfo> list = bundle.getParcelableArrayList("songlist");
        if (list != null) {
            songs.addAll(list);
        }

        Toolbar toolbar = view.findViewById(R.id.lb);
        toolbar.setTitle(getArguments().getString("name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        recyclerView = view.findViewById(R.id.la);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size,
        // which suits a list filled once before the adapter is set.
        recyclerView.setHasFixedSize(true);

        final g.m0.a.a.CommonAdapter adapter = new g.m0.a.a.CommonAdapter(getContext(), R.layout.fj, songs) {
            @Override
            public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
                // The cast holds because the adapter is built over songs, which only ever receives
                // SongInfo.
                final SongInfo song = (SongInfo) item;
                ((TextView) holder.getView(R.id.title)).setText(song.songName);
                ((TextView) holder.getView(R.id.e7)).setText(song.artist);
                // A non-numeric albumId parses to 0, which still builds an album-art uri. When
                // that uri fails to load, Glide shows the R.drawable.fj placeholder.
                SongUtils.loadAlbumArtInto(SongUtils.parseLongSafe(song.albumId), (ImageView) holder.getView(R.id.nd), R.drawable.fj);
                // 更多按钮弹出歌曲菜单，点击整行从该歌曲开始播放列表
                holder.getView(R.id.q5).setOnClickListener(new SongMoreClickListener(this, song));
                // The adapter is passed rather than the position so the listener reads the list at
                // click time.
                holder.itemView.setOnClickListener(new FolderSongClickListener(this, song));
            }
        };

        recyclerView.setAdapter(adapter);

    }
}
