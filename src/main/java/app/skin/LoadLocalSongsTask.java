/*
 * Background task that scans the MediaStore audio table for external storage and maps each row
 * into a SongInfo, keeping only rows whose file path exists on disk. Songs with an empty title, or
 * whose first character matches either of two patterns, are sorted with SongTitleComparator. The
 * others are appended after them in scan order. The list then goes to SongListFragment on the main
 * thread. A null result, caused by a missing permission or any throwable, leaves the fragment's
 * list untouched. An empty result clears it.
 */
package app.skin;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import androidx.core.content.ContextCompat;

import app.music.StringCrypt;
import app.util.SongTitleComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LoadLocalSongsTask extends g.e0.a.Task {
    public final SongListFragment fragment;

    public LoadLocalSongsTask(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        ArrayList<SongInfo> songList = new ArrayList<>();
        try {
            // Without the permission the result is null rather than empty, which onSuccess treats
            // as no update.
            int permission = ContextCompat.checkSelfPermission(MusicApp.context,
                    StringCrypt.decrypt(""));

            if (permission == PackageManager.PERMISSION_GRANTED) {
                // The query asks for all columns, with no selection or sort order, so rows come
                // back in the provider's own order.
                Cursor musicCursor = MusicApp.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                //iterate over results if valid
                if (musicCursor != null && musicCursor.moveToFirst()) {
                    //get columns
                    int idColumn = musicCursor.getColumnIndex(StringCrypt.decrypt(""));
                    int titleColumn = musicCursor.getColumnIndex
                            (StringCrypt.decrypt(""));
                    int albumColumn = musicCursor.getColumnIndex
                            (StringCrypt.decrypt(""));
                    int artistColumn = musicCursor.getColumnIndex
                            (StringCrypt.decrypt(""));
                    int durationColumn = musicCursor.getColumnIndex
                            (StringCrypt.decrypt(""));
                    int trackColumn = musicCursor.getColumnIndex
                            (StringCrypt.decrypt(""));
                    int pathColumn = musicCursor.getColumnIndex(StringCrypt.decrypt(""));

                    int urlColumn = musicCursor.getColumnIndex(StringCrypt.decrypt(""));
                    int albumIdColumn = musicCursor.getColumnIndex(StringCrypt.decrypt(""));

                    //add songs to list
                    do {
                        long id = musicCursor.getLong(idColumn);
                        String title = musicCursor.getString(titleColumn);
                        String album = musicCursor.getString(albumColumn);
                        String artist = musicCursor.getString(artistColumn);
                        long duration = musicCursor.getLong(durationColumn);
                        int track = musicCursor.getInt(trackColumn);
                        String filePath = musicCursor.getString(pathColumn);

                        musicCursor.getString(urlColumn);
                        long albumId = musicCursor.getLong(albumIdColumn);

                        // Rows with a null path, or with a file no longer on disk, are skipped, so
                        // stale MediaStore entries never reach the list.
                        File file = filePath == null ? null : new File(filePath);
                        boolean exists = file != null && file.exists();
                        if (exists) {
                            SongInfo songInfo = new SongInfo();
                            if (artist != null) {
                                songInfo.setArtist(artist);
                            }
                            // The song URL is set only for a non-empty path. Artist and album are
                            // set only when non-null, so SongInfo keeps its own defaults
                            // otherwise.
                            if (!TextUtils.isEmpty(filePath)) {
                                songInfo.setSongUrl(filePath);
                            }
                            if (album != null) {
                                songInfo.setAlbumName(album);
                            }
                            // Numbers are stored as decimal strings. For example, a duration of
                            // 215000 becomes the lyric key "215000".
                            songInfo.setSongId(String.valueOf(id));
                            songInfo.setLyricKey(String.valueOf(duration));
                            songInfo.trackNumber = track;
                            songInfo.setSongName(title);
                            songInfo.setAlbumId(String.valueOf(albumId));

                            songList.add(songInfo);
                        }
                    } while (musicCursor.moveToNext());

                    musicCursor.close();
                } else if (musicCursor != null) {
                    musicCursor.close();
                }
                // A null cursor still yields an empty, non-null list, so the fragment's songs are
                // cleared rather than kept.
                if (musicCursor == null) {
                    songList = new ArrayList<>(0);
                }
            } else {
                songList = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            songList = null;
        }


        // Reordering only runs on a non-empty list.
        if (songList != null && songList.size() > 0) {
            // split song title list into 2 parts ahead of time
            ArrayList<SongInfo> unmatchedSongs = new ArrayList<>();
            // The explicit iterator allows removal while walking. A song is moved out only when
            // its title is non-empty and its first character matches neither pattern. For example,
            // a title whose first character passes the first check stays in songList to be sorted.
            for (Iterator<SongInfo> iterator = songList.iterator(); iterator.hasNext(); ) {
                SongInfo song = iterator.next();
                if(!TextUtils.isEmpty(song.songName) && !song.songName.substring(0, 1).matches(StringCrypt.decrypt(""))
                        && !song.songName.substring(0, 1).matches(StringCrypt.decrypt(""))) {
                    iterator.remove();
                    // Each moved song's first character is logged at verbose level.
                    Log.v(StringCrypt.decrypt(""), StringCrypt.decrypt("") + song.songName.substring(0, 1));
                    unmatchedSongs.add(song);
                }
            }

            // Sorting runs only on the songs left after the split. The moved songs keep their scan
            // order and follow the sorted block.
            Collections.sort(songList, new SongTitleComparator());
            if(unmatchedSongs.size() > 0) {
                songList.addAll(unmatchedSongs);
            }
        }

        return songList;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast holds because doInBackground returns either an ArrayList of SongInfo or null.
        List<SongInfo> songs = (List<SongInfo>) result;
        // isAdded guards against the fragment having been detached during the scan. The list is
        // cleared and refilled in place rather than reassigned, keeping the same object that was
        // handed to the adapter.
        if (songs != null && fragment.isAdded()) {
            fragment.songs.clear();
            fragment.songs.addAll(songs);
            fragment.binding.fastScrollRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
