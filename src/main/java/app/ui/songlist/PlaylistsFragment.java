/*
 * Shows the SongQueue playlists in a RecyclerView fed by loader id 6, with pull-to-refresh, a
 * create dialog and a JSON import. initViews wires the views and registers loadCallback.
 * onLoadFinished copies each result into the playlists list the adapter reads and posts
 * StopRefreshRunnable to end the spinner. Reloads come from a swipe, a PlaylistChangedEvent, or
 * onActivityResult. onActivityResult imports the file picked under request code 101 on the IO
 * handler, then restarts the loader on the UI thread.
 */
package app.ui.songlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ads.callback.DeleteSongDialog;
import app.event.PlaylistChangedEvent;
import app.model.SongQueue;
import app.ui.home.PlaylistListAdapter;
import app.ui.page.BaseLoaderFragment;
import app.util.SongBackupManager;
import app.util.SongUtils;
import g.e0.a.TaskScheduler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistsFragment extends BaseLoaderFragment {
    public RecyclerView recyclerView;


    /**
     * Handed to the adapter in initViews; onLoadFinished clears and refills this same instance so
     * the adapter's reference stays current.
     */
    public List<SongQueue> playlists = new ArrayList<SongQueue>();

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 101 that carries a data Uri is imported; anything
        // else is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            // Reading the file and importing it run on the IO handler, keeping the content
            // resolver work and parsing off the main thread.
            TaskScheduler.ioHandler().post(new Runnable() {
                public void run() {
                    try {
                        StringBuilder sb = new StringBuilder();
                        // try-with-resources closes the stream and reader even when reading or
                        // importJson throws.
                        try (InputStream openInputStream = MusicApp.context.getContentResolver().openInputStream(intent.getData())) {
                            // openInputStream may return null; requireNonNull turns that into an
                            // exception, which the outer catch reports with the import-failed
                            // toast.
                            Objects.requireNonNull(openInputStream);
                            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream))) {
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    // readLine strips line breaks and they are not added back, so
                                    // the lines "{\"a\":" and "1}" reach importJson as
                                    // "{\"a\":1}".
                                    sb.append(readLine);
                                }
                                SongBackupManager.importJson(sb.toString());
                                // The loader restarts only after importJson returns, and on the UI
                                // thread, so the refreshed list includes the imported playlists.
                                TaskScheduler.runOnUIThread(new Runnable() {
                                    public void run() {
                                        PlaylistsFragment.this.restartLoader(6);
                                    }
                                });
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        // Any failure ends here with a toast: a null stream, a read error or a
                        // throw from importJson. The list is then not reloaded.
                        SongUtils.showToastRes(R.string.songlist_import_failed);
                    }
                }
            });
        }
    }

    /**
     * Starts true and is set again by a swipe refresh. The first load after that clears it, so
     * later reloads from events or imports skip the layout animation.
     */
    public boolean animateOnLoad = true;

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.u7).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shown with an empty argument Bundle, under the tag CREATE_PLAYLIST, in the child
                // fragment manager.
                DeleteSongDialog createPlaylistDialog = new DeleteSongDialog();
                createPlaylistDialog.setArguments(new Bundle());
                createPlaylistDialog.show(PlaylistsFragment.this.getChildFragmentManager(), "CREATE_PLAYLIST");
            }
        });
        recyclerView = view.findViewById(R.id.o3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        recyclerView.setAdapter(new PlaylistListAdapter(getContext(), R.layout.g_, playlists));
        refreshLayout = view.findViewById(R.id.za);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(MusicApp.context, R.color.bm));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                animateOnLoad = true;
                PlaylistsFragment.this.restartLoader(6);
            }
        });
        // The spinner is switched on before the loader is registered; onLoadFinished switches it
        // off through StopRefreshRunnable.
        refreshLayout.setRefreshing(true);
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(MusicApp.context, R.anim.ac));
        // Registers loadCallback under id 6, the same id every restartLoader call in this class
        // uses.
        registerLoader(6, loadCallback);
        // Below API level 30 (Android R) the import view is hidden; from 30 on, a click on it goes
        // to ImportClickListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            view.findViewById(R.id.ms).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ms).setOnClickListener(new ImportClickListener(this));
        }
    }

    /**
     * Loader callbacks with no selection args, sort order or keyword and an empty playlist id;
     * onLoaderReset does nothing.
     */
    public DataLoaderCallbacks<List<SongQueue>> loadCallback = new DataLoaderCallbacks<List<SongQueue>>() {
        public String[] getSelectionArgs() {
            return null;
        }

        public String getPlaylistId() {
            return "";
        }

        public String getSortOrder() {
            return null;
        }

        public void onLoaderReset(Loader<List<SongQueue>> loader) {
        }

        public String getKeyword() {
            return null;
        }

        public void onLoadFinished(Loader<List<SongQueue>> loader, List<SongQueue> list) {
            // The spinner stop is posted 100 ms later, before the checks below, so it is scheduled
            // even when the result is dropped.
            refreshLayout.postDelayed(new StopRefreshRunnable(PlaylistsFragment.this), 100);
            // A null list, or a result arriving while the fragment is not added, leaves the
            // current items and animation flag unchanged.
            if (isAdded() && list != null) {
                playlists.clear();
                playlists.addAll(list);
                // A full notifyDataSetChanged is used because the whole list was replaced in
                // place.
                recyclerView.getAdapter().notifyDataSetChanged();
                if (animateOnLoad) {
                    animateOnLoad = false;
                    recyclerView.scheduleLayoutAnimation();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.gf;
    }

    /**
     * Delivered on the main thread, so restartLoader is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(PlaylistChangedEvent playlistChangedEvent) {
        restartLoader(6);
    }
}
