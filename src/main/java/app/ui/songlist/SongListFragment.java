/*
 * Shows one list of songs chosen by the "type" argument. initViews maps each type to a loader id
 * and registers a SongListLoader, whose onLoadFinished refills the songs list and refreshes the
 * RecyclerView. The same songs list is given to SongAdapter, which is wrapped in a
 * HeaderWrapperAdapter that may carry one ad header. A SongRemovedEvent restarts the loader for
 * the current type, so type must already be set by initViews. Rows hand their clicks to
 * SongPlayClickListener and SongMenuClickListener, which reach this fragment's type and playlistId
 * through the adapter.
 */
package app.ui.songlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads2.AdManager;
import app.data.SettingsManager;
import app.event.SongRemovedEvent;
import app.ui.home.HeaderWrapperAdapter;
import app.ui.page.BaseLoaderFragment;
import app.util.SongUtils;

public class SongListFragment extends BaseLoaderFragment {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Handed to SongAdapter at creation and refilled in place by the loader; the shuffle menu item
     * also reads it.
     */
    @SuppressWarnings("CanBeFinal")
    public ArrayList<SongInfo> songs = new ArrayList<>();

    public RecyclerView recyclerView;

    public HeaderWrapperAdapter songAdapter;

    /**
     * Set only for types 4 and 6, where it goes to the loader and to the song menu; it stays null
     * for the other types.
     */
    public String playlistId;

    /**
     * Read from the arguments in initViews. It selects both the loader id and the song menu
     * options.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.ge;
    }

    @Override
    public boolean useWrapperLayout() {
        return true;
    }

    @Override
    public void initViews(View rootView) {
        final Toolbar toolbar = rootView.findViewById(R.id.a1g);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // The title comes from the "name" argument, so getArguments() must not be null when views
        // are set up.
        toolbar.setTitle(getArguments().getString("name"));
        toolbar.getMenu().findItem(R.id.ck).setVisible(true);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The shuffle item copies songs before shuffling, so the displayed order stays as
                // loaded. Returning false reports the menu click as not handled.
                if (item.getItemId() == R.id.ck) {
                    if (songs != null && songs.size() > 0) {
                        final ArrayList<SongInfo> shuffledList = new ArrayList<>();
                        shuffledList.addAll(songs);
                        Collections.shuffle(shuffledList);
                        g.y.b.StarrySky.with().playMusic(shuffledList, 0);
                        SongUtils.showToastRes(R.string.nz);
                    }
                }
                return false;
            }
        });
        recyclerView = rootView.findViewById(R.id.o3);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        recyclerView.setHasFixedSize(true);
        final SongAdapter adapter = new SongAdapter(supportActivity, R.layout.fj, songs);
        // The row adapter is wrapped so that an ad header can be inserted without changing
        // SongAdapter.
        songAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(songAdapter);
        // For example, type 4 registers loader id 4 with the playlist id, while type 7 uses id 1
        // with SongListLoader(1). Any type not listed registers no loader, and the list stays
        // empty.
        type = getArguments().getInt("type");
        // Each list type is loaded through its own loader id
        if (type == 2) {
            registerLoader(7, new SongListLoader(2));
        } else if (type == 3) {
            registerLoader(8, new SongListLoader(3));
        } else if (type == 4) {
            playlistId = getArguments().getString("playlistid");
            registerLoader(4, new SongListLoader(4, playlistId));
        } else if (type == 6) {
            playlistId = getArguments().getString("playlistid");
            registerLoader(12, new SongListLoader(6, playlistId));
        } else if (type == 7) {
            registerLoader(1, new SongListLoader(1));
        }
    }

    /**
     * Restarts the same loader id that initViews registered for this type; a type without a loader
     * ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(SongRemovedEvent event) {
        if (type == 2) {
            restartLoader(7);
        } else if (type == 3) {
            restartLoader(8);
        } else if (type == 4) {
            restartLoader(4);
        } else if (type == 6) {
            restartLoader(12);
        } else if (type == 7) {
            restartLoader(1);
        }
    }

    /**
     * Gives the base loader only a playlist id; the selection arguments, keyword and sort order
     * are all null.
     */
    public class SongListLoader extends BaseLoaderFragment.DataLoaderCallbacks {

        public String playlistId;

        public SongListLoader(int type) {
            super();
        }

        public SongListLoader(int type, String playlistId) {
            super();
            this.playlistId = playlistId;
        }

        @Override
        public String[] getSelectionArgs() {
            return null;
        }

        @Override
        public String getKeyword() {
            return null;
        }

        @Override
        public String getPlaylistId() {
            return playlistId;
        }

        @Override
        public String getSortOrder() {
            return null;
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadFinished(Loader loader, Object data) {
            List loadedSongs = (List) data;
            // A result that arrives after the fragment is detached is dropped before it touches
            // songs or views.
            if (!isAdded()) {
                return;
            }
            // A null result keeps the previous list on screen, while a non-null result, even an
            // empty one, replaces it.
            if (loadedSongs != null) {
                songs.clear();
                songs.addAll(loadedSongs);
                // Headers are cleared on each load, so an old ad is removed before deciding
                // whether to add a new one.
                songAdapter.headers.clear();
                // An ad is considered only when more than four songs loaded and SettingsManager
                // reports a setting enabled. For example, 5 songs may get a header stored under
                // key 2, but 4 songs never do.
                if (loadedSongs.size() > 4) {
                    View adView = null;
                    if (SettingsManager.getInstance().isAnyEnabled()) {
                        adView = AdManager.getAdView(supportActivity);
                    }
                    if (adView != null) {
                        HeaderWrapperAdapter.Header header = new HeaderWrapperAdapter.Header(adView, 2);
                        songAdapter.headers.put(2, header);
                    }
                }
                // Notifies the RecyclerView's own adapter, which is the header wrapper, not the
                // inner SongAdapter.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds one SongInfo per row and supplies the fast-scroll section label.
     */
    public class SongAdapter extends g.m0.a.a.CommonAdapter implements FastScrollRecyclerView.SectionedAdapter {

        /**
         * Lets the row click listeners reach the fragment's type, playlistId and activity.
         */
        public final SongListFragment fragment = SongListFragment.this;

        public SongAdapter(Context context, int layoutId, List<SongInfo> songs) {
            super(context, layoutId, songs);
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            final SongInfo song = (SongInfo) item;
            ((TextView) holder.getView(R.id.title)).setText(song.songName);
            ((TextView) holder.getView(R.id.e7)).setText(song.artist);
            // A cover URL is used when present. Otherwise album art is loaded by albumId, parsed
            // with parseLongSafe, and both calls receive the same drawable resource.
            if (!TextUtils.isEmpty(song.songCover)) {
                SongUtils.loadImageInto(song.songCover, (ImageView) holder.getView(R.id.nd), R.drawable.fj);
            } else {
                SongUtils.loadAlbumArtInto(SongUtils.parseLongSafe(song.albumId), (ImageView) holder.getView(R.id.nd), R.drawable.fj);
            }
            if (song.isVideo) {
                holder.getView(R.id.rk).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.rk).setVisibility(View.GONE);
            }
            // New listeners are made on every bind, so a recycled row always acts on the song it
            // currently shows.
            holder.getView(R.id.q5).setOnClickListener(new SongMenuClickListener(this, song));
            holder.itemView.setOnClickListener(new SongPlayClickListener(this, song));
        }

        @Override
        public String getSectionName(int position) {
            // The label is the first character of the song name; for example, "Hello" gives "H".
            return ((SongInfo) datas.get(position)).songName.substring(0, 1);
        }
    }
}
