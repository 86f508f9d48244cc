/*
 * Base fragment that keeps a map from loader id to LoaderManager callbacks and drives its loaders
 * from that map. Callbacks registered through registerLoader before onViewCreated are started
 * there, after initViews. Later registrations start only through restartLoader. The fragment
 * listens on EventBus while its view exists, so a LibraryChangedEvent restarts every registered
 * loader. DataLoaderCallbacks turns a loader id into a concrete loader, asking the subclass for
 * keyword, selection args, playlist id and sort order.
 */
package app.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.event.LibraryChangedEvent;
import app.loader.ArtistLoader;
import app.loader.PlaylistLoader;
import app.loader.LocalSongLoader;
import app.loader.PlaylistSongLoader;
import app.loader.RandomSongLoader;
import app.loader.SearchSongLoader;
import app.loader.SongListLoader;
import app.loader.SongLoader;
import app.music.StringCrypt;
import app.util.SongUtils;

import n.c.a.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoaderFragment extends SupportFragment {
    public static final String TAG = BaseLoaderFragment.class.getSimpleName();
    /**
     * Keyed by loader id; each id holds at most one callback because registerLoader ignores
     * repeated ids.
     */
    public SparseArray<LoaderManager.LoaderCallbacks> loaderCallbacks = new SparseArray<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before any loader starts, so callbacks that touch views find them already
        // built.
        initViews(view);

        int size = loaderCallbacks.size();
        for (int i = 0; i < size; i++) {
            int loaderId = loaderCallbacks.keyAt(i);
            LoaderManager.LoaderCallbacks loaderCallback = loaderCallbacks.get(loaderId);
            // An existing loader, such as one that outlived a recreated view, is restarted with
            // the current callback; an unknown id is created through initLoader.
            Loader loader = getLoaderManager().getLoader(loaderId);
            if (null == loader) {
                getLoaderManager().initLoader(loaderId, null, loaderCallback);
            } else {
                getLoaderManager().restartLoader(loaderId, null, loaderCallback);
            }
        }
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (useWrapperLayout()) {
            // The wrapper root is inflated without a parent, and the subclass layout is inflated
            // against container and added into the R.id.gk frame.
            View root = inflater.inflate(R.layout.el, null);
            FrameLayout parent = root.findViewById(R.id.gk);
            View layout = inflater.inflate(getLayoutId(), container, false);
            parent.addView(layout);
            return root;
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public abstract void initViews(View view);

    /**
     * @return true to place the content layout inside the wrapper layout.
     */
    public boolean useWrapperLayout() {
        return false;
    }

    /**
     * @return the layout id of the content view.
     */
    public abstract int getLayoutId();

    public void registerLoader(int id, LoaderManager.LoaderCallbacks callback) {
        // The first registration wins; a second call with the same id keeps the old callback.
        if (null == loaderCallbacks.get(id)) {
            loaderCallbacks.put(id, callback);
        }
    }

    public void restartLoader(int id) {
        LoaderManager.LoaderCallbacks callback = loaderCallbacks.get(id);
        // Ids with no registered callback are ignored, so no loader is started without callbacks.
        if (null != callback) {
            getLoaderManager().restartLoader(id, null, callback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(LibraryChangedEvent event) {
        // Each registered id is restarted through restartLoader, which looks up its stored
        // callback.
        int size = loaderCallbacks.size();
        for (int i = 0; i < size; i++) {
            int loaderId = loaderCallbacks.keyAt(i);
            restartLoader(loaderId);
        }
    }

    public abstract class DataLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<D> {
        @Override
        @SuppressWarnings("unchecked")
        public Loader<D> onCreateLoader(int id, Bundle args) {
            // Ids 1, 3, 4, 5, 6, 7, 8 and 12 each build one loader type below, and any other id
            // falls through to null.
            if (1 == id) {
                LocalSongLoader loader = new LocalSongLoader(MusicApp.context);
                String search = getKeyword();
                String[] selectionArgs = getSelectionArgs();
                // A selection is built when there is a keyword or non-null args. It is the
                // keyword, three decrypted fragments and the music-only clause, in that order.
                // With neither a keyword nor args, the loader keeps its default selection.
                if (!TextUtils.isEmpty(search) || null != selectionArgs) {
                    loader.selection = new StringBuilder().append(search)
                            .append(StringCrypt.decrypt(""))
                            .append(StringCrypt.decrypt(""))
                            .append(StringCrypt.decrypt(""))
                            .append(SongUtils.getMusicOnlySelection())
                            .toString();
                    loader.selectionArgs = selectionArgs;
                }
                // The sort order is applied whether or not a selection was set.
                loader.sortOrder = getSortOrder();
                return (Loader<D>) loader;
            } else if (3 == id) {
                ArtistLoader loader = new ArtistLoader(MusicApp.context);
                loader.sortOrder = getSortOrder();
                String selection = getKeyword();
                String[] selectionArgs = getSelectionArgs();
                // Unlike id 1, this branch needs both a keyword and args; otherwise the artist
                // loader keeps its default selection.
                if (!TextUtils.isEmpty(selection) && null != selectionArgs) {
                    loader.selection = selection;
                    loader.selectionArgs = selectionArgs;
                }
                return (Loader<D>) loader;
            } else if (4 == id) {
                SearchSongLoader loader = new SearchSongLoader(MusicApp.context);
                // The playlist id is passed as text; String.valueOf turns a null id into "null".
                loader.playlistId = String.valueOf(getPlaylistId());
                return (Loader<D>) loader;
            } else if (5 == id) {
                return (Loader<D>) new PlaylistLoader(MusicApp.context);
            } else if (7 == id) {
                return (Loader<D>) new RandomSongLoader(MusicApp.context, 1);
            } else if (8 == id) {
                return (Loader<D>) new SongLoader(MusicApp.context, 1);
            } else if (6 == id) {
                return (Loader<D>) new SongListLoader(MusicApp.context);
            } else if (12 == id) {
                // The string id is converted to a long through SongUtils.parseLongSafe before the
                // loader is built.
                return (Loader<D>) new PlaylistSongLoader(MusicApp.context, SongUtils.parseLongSafe(getPlaylistId()));
            }
            // Only ids handled above should be registered with these callbacks, since
            // LoaderManager cannot start a loader from a null result.
            return null;
        }

        /**
         * These four getters are called from onCreateLoader, so each create or restart uses the
         * values they return at that moment.
         */
        public abstract String[] getSelectionArgs();

        public abstract String getKeyword();

        public abstract String getPlaylistId();

        public abstract String getSortOrder();
    }
}
