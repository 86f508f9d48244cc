/*
 * Shows a fixed list of preset playlists. A background task fills the shared SongItem.presetSongs
 * on first use and returns it. The success callback then copies the items into the adapter's list,
 * shows or hides the empty view, and may add an ad header. The song adapter is wrapped in
 * HeaderWrapperAdapter so headers can sit among the rows, and each row's click goes to a
 * SongItemClickListener. The task is cancelled before each start and again in onDestroyView.
 */
package app.ui.songlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.data.SettingsManager;
import app.data.SongItem;
import app.music.StringCrypt;
import app.ui.home.HeaderWrapperAdapter;
import app.util.SongUtils;

import java.util.ArrayList;
import java.util.List;

public class FeaturedPlaylistsFragment extends n.c.a.SupportFragment {
    /**
     * The list the adapter reads; it is refilled in place so the adapter always holds the same
     * object.
     */
    public List<SongItem> songs = new ArrayList<>();
    public View emptyView;
    public RecyclerView recyclerView;
    public SongAdapter adapter;
    public HeaderWrapperAdapter wrapperAdapter;
    /**
     * Created once per fragment instance and reused each time onViewCreated runs.
     */
    public g.e0.a.Task<List<SongItem>> loadTask = new g.e0.a.Task<List<SongItem>>() {
        @Override
        public List<SongItem> doInBackground() throws InterruptedException {
            // Returns the shared static list itself, so it stays filled for later loads and other
            // fragments, and the entries are added only once.
            ArrayList<SongItem> result = SongItem.presetSongs;
            // Fill the shared preset list on first use
            if (result.size() == 0) {
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
                result.add(new SongItem(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""),
                        StringCrypt.decrypt("")));
            }
            return result;
        }

        @Override
        public void onSuccess(List<SongItem> result) {
            // The empty view is updated for a null or empty result even when the fragment is no
            // longer added.
            if (result == null || result.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // isAdded keeps a result that arrives after the fragment left its activity from
            // touching the adapter.
            if (result != null && result.size() != 0 && isAdded()) {
                // Old headers are cleared first, so a reload never stacks a second ad header.
                wrapperAdapter.headers.clear();
                if(songs.size()>4) {
                    View adView = null;
                    if (SettingsManager.getInstance().isAnyEnabled()) {
                        // An ad view is requested only when at least one ad setting is enabled; a
                        // null view adds no header.
                        adView = app.ads2.AdManager.getAdView(supportActivity);
                    }
                    if (adView != null) {
                        wrapperAdapter.headers.put(2, new HeaderWrapperAdapter.Header(adView, 2));
                    }
                }


                // Cleared and refilled rather than reassigned, because the adapter holds this list
                // object.
                songs.clear();
                songs.addAll(result);
                // This is the wrapper, the adapter the list actually uses, so headers and rows
                // refresh together.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied.
        return inflater.inflate(R.layout.hs,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.iv);
        recyclerView = view.findViewById(R.id.e5);
        adapter = new SongAdapter(supportActivity, R.layout.ht, songs);
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Declares that the list's own size does not change with its contents, which lets it skip
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        // Cancelling first keeps a run from an earlier view of this fragment from finishing
        // alongside the new one.
        g.e0.a.TaskScheduler.cancel(loadTask);
        g.e0.a.TaskScheduler.execute(loadTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the load with the view, because onSuccess writes to the views of this view
        // hierarchy.
        g.e0.a.TaskScheduler.cancel(loadTask);
    }

    /**
     * A raw CommonAdapter, so convert receives Object and casts it; the list must hold only
     * SongItem.
     */
    public class SongAdapter extends g.m0.a.a.CommonAdapter {

        public SongAdapter(Context context, int layoutRes, List<SongItem> data) {
            super(context, layoutRes, data);
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object data, int position) {
            SongItem item = (SongItem) data;
            ImageView imageView = (ImageView) holder.getView(R.id.hb);
            TextView titleView = (TextView) holder.getView(R.id.rp);
            titleView.setText(item.name);
            SongUtils.loadImageInto(item.coverUrl, imageView, R.drawable.fl);

            // A new listener on every bind carries this adapter and the item of this row.
            holder.itemView.setOnClickListener(new SongItemClickListener(this, item));
        }

        // Gives the item click listener access to the enclosing fragment
        FeaturedPlaylistsFragment getFragment() {
            return FeaturedPlaylistsFragment.this;
        }
    }
}
