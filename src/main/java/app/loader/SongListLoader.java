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

import e.b0.s_2;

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
    public SearchSongLoader songSource;

    public SongListLoader(Context context) {
        super(context);
        this.songSource = new SearchSongLoader(context);
        new LocalSongLoader(context);
    }

    @Override
    public Object loadInBackground() {
        ArrayList<SongInfo> localSongs;
        ArrayList<SongQueue> result = new ArrayList<>();
        ArrayList<SongQueue> allPlaylists = PlaylistStore.getAllPlaylists();
        if (allPlaylists == null || allPlaylists.size() <= 0) {
            PrefsHolder.Prefs prefs = PrefsHolder.getInstance(MusicApp.context);
            String key = StringCrypt.decrypt("");
            if (!prefs.prefs.getBoolean(key, false)) {
                PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), Boolean.TRUE);
                synchronized (SongBackupManager.class) {
                    try {
                        if (Build.VERSION.SDK_INT < 30) {
                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + StringCrypt.decrypt(""));
                            if (file.exists()) {
                                File[] files = file.listFiles();
                                if (files != null) {
                                    for (File backupFile : files) {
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
                ArrayList<SongQueue> importedPlaylists = PlaylistStore.getAllPlaylists();
                if (importedPlaylists != null) {
                    for (SongQueue songQueue : importedPlaylists) {
                        songQueue.songs = s_2.L(songQueue.playlistId);
                        songQueue.type = 4;
                        result.add(songQueue);
                    }
                }
            } else {
                synchronized (SongBackupManager.class) {
                    try {
                        StringCrypt.decrypt("");
                        if (Build.VERSION.SDK_INT < 30) {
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
                SongQueue next = it.next();
                next.songs = s_2.L(this.songSource.playlistId = next.playlistId);
                next.type = 4;
                result.add(next);
            }
            synchronized (SongBackupManager.class) {
                // On the main thread the export is posted instead of run directly
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    g.e0.a.e_2.e().post(new SongExportRunnable(allPlaylists));
                } else {
                    SongBackupManager.exportSongs(allPlaylists);
                }
            }
        }
        List<SongInfo> songList = s_2.X();
        if (songList != null && songList.size() > 0) {
            SongQueue songQueue2 = new SongQueue();
            songQueue2.type = 2;
            songQueue2.title = MusicApp.context.getString(R.string.n6);
            songQueue2.songs = songList;
            result.add(songQueue2);
        }
        Cursor query = MusicApp.context.getContentResolver().query(AlbumParams.CONTENT_URI, null, null, null, StringCrypt.decrypt(""));
        if (query == null || query.getCount() <= 0) {
            localSongs = null;
            if (query != null) {
                query.close();
            }
        } else {
            localSongs = new ArrayList<>();
            while (query.moveToNext()) {
                SongInfo songInfo = new SongInfo();
                boolean isLocal = query.getInt(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))) == 1;
                songInfo.m = query.getInt(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))) == 1;
                songInfo.k(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.e(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.d(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.f(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.o(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                if (isLocal) {
                    songInfo.p(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                }
                songInfo.q(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.i(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.r(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                songInfo.h(query.getString(query.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                // Local entries are kept only while their file still exists
                if (!TextUtils.isEmpty(songInfo.c) && new File(songInfo.c).exists() || !isLocal) {
                    localSongs.add(songInfo);
                }
            }
            query.close();
        }
        if (localSongs != null && localSongs.size() > 0) {
            SongQueue songQueue3 = new SongQueue();
            songQueue3.type = 3;
            songQueue3.title = MusicApp.context.getString(R.string.eu);
            songQueue3.songs = localSongs;
            result.add(songQueue3);
        }
        return result;
    }
}
