/*
 * Screen listing the device's songs. onCreateView wires the header buttons, shows the stored music
 * folder, registers for EventBus sort events and starts CreateMusicDirTask in the background.
 * setMusicDir queries a folder's songs and merges them into fileSongs by file path. sortSongs
 * publishes fileSongs as localSongs and posts SortSongsTask to the main thread, and applyBackup
 * stores and applies a folder path. SongCallback binds each row of displaySongs, which mixes
 * DownloadItem and SongInfo entries, and plays localSongs from the clicked song.
 */
package app.ui.songlist;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.SettingsManager;
import app.event.ChoiceEvent;
import app.model.DownloadItem;
import app.music.StringCrypt;
import app.ui.home.HeaderWrapperAdapter;
import app.ui.home.SongActionClickListener;
import app.ui.home.SongActionHost;
import app.ui.home.SongDownloadClickListener;
import app.util.MusicSettings;
import app.util.PrefsHolder;
import app.util.SongUtils;
import n.c.a.SupportFragment;

// Local songs tab: the app's downloads first, then the songs found on the device
public class LocalMusicFragment extends SupportFragment {
    // permission request code of the folder choosers
    public static final int requestCode = 102;

    public ArrayList<DownloadItem> dbSongs;
    public List<SongInfo> fileSongs;
    /**
     * Once sortSongs has run, this is the same list object as fileSongs. Row clicks build the play
     * queue from it.
     */
    public List<SongInfo> localSongs;
    /**
     * Raw list that mixes DownloadItem and SongInfo rows. SongCallback tells them apart with
     * instanceof, so any other type added here fails the SongInfo cast.
     */
    public final List displaySongs = new ArrayList();
    public RecyclerView recyclerView;
    public View contentView;
    public View emptyView;
    public HeaderWrapperAdapter wrapperAdapter;
    public PathInfo pathInfo;
    /**
     * These flags are volatile so that a write made on one thread is seen on the others.
     * setMusicDir sets dirChosen, and applyBackup reads sameAsCurrent.
     */
    public volatile boolean dirChosen;
    public volatile boolean sameAsCurrent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_music_fragment, container, false);
        // contentView and recyclerView are looked up from the same view id.
        contentView = view.findViewById(R.id.lm_list);
        emptyView = view.findViewById(R.id.lm_empty);
        pathInfo = new PathInfo((TextView) view.findViewById(R.id.lm_path));
        // Shows the stored path, or MusicSettings.getStorageDir() when nothing is stored.
        pathInfo.pathText.setText(PrefsHolder.getInstance(MusicApp.context).getString(StringCrypt.decrypt(""), MusicSettings.getStorageDir()));
        view.findViewById(R.id.lm_shuffle).setOnClickListener(new ShuffleClickListener(this));
        view.findViewById(R.id.lm_sort).setOnClickListener(new DialogOpenListener(this));
        view.findViewById(R.id.lm_scan).setOnClickListener(new StorageClickListener(this));
        view.findViewById(R.id.lm_path_change).setOnClickListener(new DownloadFolderClickListener(this));
        View promo = view.findViewById(R.id.lm_promo);
        // The promo entry is wired only when SettingsManager reports an enabled setting; otherwise
        // it is removed from the layout.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            promo.setOnClickListener(new ActionClickListener(this));
        } else {
            promo.setVisibility(View.GONE);
        }
        recyclerView = view.findViewById(R.id.lm_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(MusicApp.context));
        wrapperAdapter = new HeaderWrapperAdapter(new SongCallback(this));
        recyclerView.setAdapter(wrapperAdapter);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        // Folder setup runs off the main thread through TaskScheduler.
        g.e0.a.TaskScheduler.execute(new CreateMusicDirTask(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        recyclerView = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortChanged(ChoiceEvent event) {
        // A sort change re-sorts the songs already loaded without forcing a reload.
        sortSongs(this, false);
    }

    // Adds the songs of a folder to the device songs and has the media scanner index the folder
    public static void setMusicDir(LocalMusicFragment fragment, String path) {
        // Does file and media store work, so it blocks the thread that calls it.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // dirChosen is set even when the folder turns out to hold no songs.
        fragment.dirChosen = true;
        // scanFile returns at once and the scan continues asynchronously, so the query below reads
        // the media store as it stands now.
        MediaScannerConnection.scanFile(MusicApp.context, new String[]{path}, null, null);
        List<SongInfo> songs = SongUtils.querySongsInFolder(MusicApp.context, path);
        // A null or empty result leaves fileSongs untouched, even when it is null.
        if (songs == null || songs.isEmpty()) {
            return;
        }
        // The merge works on a copy, so a list already published as localSongs is not changed
        // while merging.
        List<SongInfo> merged = fragment.fileSongs == null ? new ArrayList<SongInfo>() : new ArrayList<>(fragment.fileSongs);
        for (SongInfo song : songs) {
            boolean known = false;
            // Songs are deduplicated by file path. Because merged grows inside the loop, repeated
            // paths within the new result are dropped too. For example, fileSongs [/a.mp3] plus
            // query [/a.mp3, /b.mp3] gives [/a.mp3, /b.mp3].
            for (SongInfo old : merged) {
                if (TextUtils.equals(old.songUrl, song.songUrl)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                merged.add(song);
            }
        }
        fragment.fileSongs = merged;
    }

    // Shows the loaded songs, sorted as chosen, on the main thread
    public static void sortSongs(LocalMusicFragment fragment, boolean forceReload) {
        // localSongs becomes the same list object as fileSongs, not a copy. setMusicDir later
        // replaces fileSongs with a new list rather than changing this one.
        fragment.localSongs = fragment.fileSongs;
        // Posting to the main handler lets this be called from any thread. forceReload is passed
        // to SortSongsTask unchanged.
        SongUtils.mainHandler.post(new SortSongsTask(fragment, forceReload));
    }

    // Restores the download folder kept in a backup file
    public static void applyBackup(LocalMusicFragment fragment, String path) {
        // Only an existing directory is applied; an empty path or a path to a file is ignored.
        if (TextUtils.isEmpty(path) || !new File(path).isDirectory()) {
            return;
        }
        // The preference is written only when sameAsCurrent is false.
        if (!fragment.sameAsCurrent) {
            PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), path);
        }
        setMusicDir(fragment, path);
        // The label is updated on the main thread because this method may run off it, and only
        // once pathInfo has been set by onCreateView.
        SongUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.pathInfo != null) {
                    fragment.pathInfo.pathText.setText(path);
                }
            }
        });
    }

    public static class PathInfo {
        public final TextView pathText;

        public PathInfo(TextView pathText) {
            this.pathText = pathText;
        }
    }

    // Rows of the list: downloads and device songs
    public static class SongCallback extends SongActionHost {
        public final SupportFragment hostFragment;
        private final LocalMusicFragment fragment;

        public SongCallback(LocalMusicFragment fragment) {
            // The fragment's supportActivity is read here, so it must already be set when the
            // callback is built.
            super(fragment.supportActivity);
            this.hostFragment = fragment;
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.local_music_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            View row = viewHolder.itemView;
            TextView title = row.findViewById(R.id.title);
            TextView artist = row.findViewById(R.id.e7);
            ImageView cover = row.findViewById(R.id.nd);
            View share = row.findViewById(R.id.lm_share);
            View actions = row.findViewById(R.id.lm_actions);
            Object item = fragment.displaySongs.get(position);
            if (item instanceof DownloadItem) {
                DownloadItem download = (DownloadItem) item;
                title.setText(download.title);
                artist.setText(download.artist);
                SongUtils.loadImageInto(download.coverUrl, cover, R.drawable.fj);
                // Download rows hide the action buttons and clear the row click, because a
                // recycled view may still carry the listener of an earlier song row.
                actions.setVisibility(View.GONE);
                row.setOnClickListener(null);
            } else {
                final SongInfo song = (SongInfo) item;
                title.setText(song.songName);
                artist.setText(song.artist);
                SongUtils.loadAlbumArtInto(SongUtils.parseLongSafe(song.albumId), cover, R.drawable.fj);
                // Song rows must show the actions again, for the same recycling reason.
                actions.setVisibility(View.VISIBLE);
                share.setOnClickListener(new ShareClickListener(this, song));
                row.findViewById(R.id.q5).setOnClickListener(new SongActionClickListener(this, song));
                row.findViewById(R.id.lm_download).setOnClickListener(new SongDownloadClickListener(this, song));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SongInfo> songs = fragment.localSongs;
                        // A click does nothing when localSongs is unset or does not contain the
                        // song. indexOf uses equals, so the queue starts at the first equal song.
                        if (songs != null && songs.contains(song)) {
                            g.y.b.StarrySky.with().playMusic(songs, songs.indexOf(song));
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return fragment.displaySongs.size();
        }
    }
}
