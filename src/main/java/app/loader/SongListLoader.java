/*
 * Assembles the song-list groups: user playlists (type 4), then recently played songs (type 2),
 * then saved songs read from AlbumParams.CONTENT_URI (type 3). Playlists also drive a backup cycle
 * guarded by the SongBackupManager class monitor. When playlists exist they are exported. When
 * none exist, an import from backup files is tried, gated by a PrefsHolder flag; after that, later
 * empty loads delete the backup. The recent and saved groups are added only when they have songs,
 * while each playlist found is always added.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import e.b0.MusicLibraryHelper;

import app.model.SongQueue;
import app.music.StringCrypt;
import app.provider.AlbumParams;
import app.provider.PlaylistStore;
import app.util.DataLoader;
import app.util.PrefsHolder;
import app.util.SongBackupManager;
import app.util.SongExportRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SongListLoader extends DataLoader {
    /**
     * Its playlistId is set to each playlist's id in turn, so after loading it holds the last
     * playlist's id.
     */
    public SearchSongLoader songSource;

    public SongListLoader(Context context) {
        super(context);
        this.songSource = new SearchSongLoader(context);
        new LocalSongLoader(context);
    }

    @Override
    public Object loadInBackground() {
        ArrayList<SongInfo> savedSongs;
        ArrayList<SongQueue> result = new ArrayList<>();
        ArrayList<SongQueue> allPlaylists = PlaylistStore.getAllPlaylists();
        // Covers both a null result and an empty list.
        if (allPlaylists == null || allPlaylists.size() <= 0) {
            PrefsHolder.Prefs prefs = PrefsHolder.getInstance(MusicApp.context);
            String key = StringCrypt.decrypt("");
            // When the preference read here is false, a preference is set to true before any file
            // is imported, and then the import is attempted.
            if (!prefs.prefs.getBoolean(key, false)) {
                PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), Boolean.TRUE);
                synchronized (SongBackupManager.class) {
                    try {
                        // Backup files are read only below Android R (API 30); on newer versions
                        // nothing is imported, but the playlist store is still read again below.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + StringCrypt.decrypt(""));
                            if (file.exists()) {
                                File[] files = file.listFiles();
                                if (files != null) {
                                    for (File backupFile : files) {
                                        // Each file in the backup folder whose name contains the
                                        // StringCrypt marker is imported, in listing order.
                                        if (backupFile.getName().contains(StringCrypt.decrypt(""))) {
                                            StringCrypt.decrypt("");
                                            backupFile.getPath();
                                            SongBackupManager.importFile(backupFile.getPath());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Read again so that playlists created by the import appear in this same result.
                ArrayList<SongQueue> importedPlaylists = PlaylistStore.getAllPlaylists();
                if (importedPlaylists != null) {
                    for (SongQueue playlist : importedPlaylists) {
                        playlist.songs = MusicLibraryHelper.getPlaylistSongs(playlist.playlistId);
                        playlist.type = 4;
                        result.add(playlist);
                    }
                }
            } else {
                synchronized (SongBackupManager.class) {
                    try {
                        StringCrypt.decrypt("");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            // Once the flag is set and there are still no playlists, the backup is
                            // removed. Below Android R that is a file named after the package
                            // under external storage; from Android R on it is the matching
                            // MediaStore Downloads rows.
                            File backupFile = new File(Environment.getExternalStorageDirectory() + File.separator + StringCrypt.decrypt("") + File.separator + MusicApp.context.getPackageName() + StringCrypt.decrypt(""));
                            if (backupFile.exists()) {
                                backupFile.delete();
                            }
                        } else {
                            MusicApp.context.getContentResolver().delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, StringCrypt.decrypt(""), new String[]{MusicApp.context.getPackageName() + StringCrypt.decrypt("")});
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        } else {
            Iterator<SongQueue> it = allPlaylists.iterator();
            while (it.hasNext()) {
                SongQueue playlist = it.next();
                // Each playlist's songs are loaded by its id, and the playlist is tagged type 4
                // before it is added.
                playlist.songs = MusicLibraryHelper.getPlaylistSongs(this.songSource.playlistId = playlist.playlistId);
                playlist.type = 4;
                result.add(playlist);
            }
            // On a worker thread the export runs while holding the same monitor as the import
            // above; on the main thread only the post happens under that lock.
            synchronized (SongBackupManager.class) {
                // On the main thread the export is posted instead of run directly
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    g.e0.a.TaskScheduler.ioHandler().post(new SongExportRunnable(allPlaylists));
                } else {
                    SongBackupManager.exportSongs(allPlaylists);
                }
            }
        }
        List<SongInfo> recentSongs = MusicLibraryHelper.getRecentlyPlayed();
        // Missing or empty history adds no group.
        if (recentSongs != null && recentSongs.size() > 0) {
            SongQueue recentQueue = new SongQueue();
            recentQueue.type = 2;
            recentQueue.title = MusicApp.context.getString(R.string.n6);
            recentQueue.songs = recentSongs;
            result.add(recentQueue);
        }
        Cursor cursor = MusicApp.context.getContentResolver().query(AlbumParams.CONTENT_URI, null, null, null, StringCrypt.decrypt(""));
        // A null or empty cursor leaves savedSongs null, so no saved group is added.
        if (cursor == null || cursor.getCount() <= 0) {
            savedSongs = null;
            if (cursor != null) {
                cursor.close();
            }
        } else {
            savedSongs = new ArrayList<>();
            while (cursor.moveToNext()) {
                SongInfo songInfo = new SongInfo();
                // A value of 1 marks a local row; only local rows get a song URL from the cursor.
                boolean isLocal = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))) == 1;
                songInfo.isVideo = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))) == 1;
                songInfo.setSongId(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setLyricKey(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                if (isLocal) {
                    songInfo.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                }
                songInfo.setSource(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setPageUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                // Local entries are kept only while their file still exists
                if (!TextUtils.isEmpty(songInfo.songUrl) && new File(songInfo.songUrl).exists() || !isLocal) {
                    savedSongs.add(songInfo);
                }
            }
            cursor.close();
        }
        // The saved group is added last, after the playlists and recent songs.
        if (savedSongs != null && savedSongs.size() > 0) {
            SongQueue savedQueue = new SongQueue();
            savedQueue.type = 3;
            savedQueue.title = MusicApp.context.getString(R.string.eu);
            savedQueue.songs = savedSongs;
            result.add(savedQueue);
        }
        return result;
    }
}
