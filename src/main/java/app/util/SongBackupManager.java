/*
 * Turns playlists into a JSON array and back, moving that text between a backup file and
 * PlaylistStore. exportSongs serializes each SongQueue with its songs. Below Android 11 it writes
 * the text straight into a folder under external storage; otherwise it writes a private temp file
 * and copies it into the shared Downloads collection through MediaStore. importFile reads a file
 * into one string for importJson, which parses every playlist first and then stores only those
 * whose id is new. Of these methods, only importJson is synchronized.
 */
package app.util;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.StringCrypt;
import app.model.SongQueue;
import app.provider.PlaylistStore;

public class SongBackupManager {
    public static final String ENCODED_TEXT = StringCrypt.decrypt("");

    /**
     * Parses everything before writing anything, so a missing key or a bad value throws before any
     * playlist is inserted. Each song key is read with getString or getLong, which throw when the
     * key is absent; only the songs array itself is optional.
     */
    public synchronized static void importJson(String content) throws Throwable {
        JSONArray array = new JSONArray(content);
        ArrayList<SongQueue> newPlaylists = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject playlistJson = array.getJSONObject(i);
            SongQueue playlist = new SongQueue();
            playlist.title = playlistJson.getString(StringCrypt.decrypt(""));
            playlist.playlistId = playlistJson.getString(StringCrypt.decrypt(""));
            // optJSONArray gives null when the key is absent or is not an array. The playlist is
            // then imported without setting songs, which matches what export writes for an empty
            // playlist.
            JSONArray songsJson = playlistJson.optJSONArray(StringCrypt.decrypt(""));
            if (null != songsJson) {
                ArrayList<SongInfo> songs = new ArrayList<>();
                for (int j = 0; j < songsJson.length(); j++) {
                    JSONObject songJson = songsJson.getJSONObject(j);
                    SongInfo song = new SongInfo();
                    song.setSongId(songJson.getString(StringCrypt.decrypt("")));
                    song.setSongUrl(songJson.getString(StringCrypt.decrypt("")));
                    song.setSongName(songJson.getString(StringCrypt.decrypt("")));
                    song.setAlbumName(songJson.getString(StringCrypt.decrypt("")));
                    song.setDownloadUrl(songJson.getString(StringCrypt.decrypt("")));
                    // getLong accepts a JSON number or a numeric string, such as 215000 or
                    // "215000".
                    song.duration = songJson.getLong(StringCrypt.decrypt(""));
                    song.setPageUrl(songJson.getString(StringCrypt.decrypt("")));
                    song.setSource(songJson.getString(StringCrypt.decrypt("")));
                    song.setLyricKey(songJson.getString(StringCrypt.decrypt("")));
                    song.setArtist(songJson.getString(StringCrypt.decrypt("")));
                    song.setSongCover(songJson.getString(StringCrypt.decrypt("")));
                    songs.add(song);
                }
                playlist.songs = songs;
            }
            newPlaylists.add(playlist);
        }
        for (SongQueue playlist : newPlaylists) {
            // A playlist whose id already exists is skipped entirely and its songs are not merged,
            // so importing the same backup twice adds nothing the second time.
            if (!PlaylistStore.playlistExists(playlist.playlistId)) {
                PlaylistStore.insertPlaylist(playlist.playlistId, playlist.title);
                if (null != playlist.songs) {
                    for (SongInfo song : playlist.songs) {
                        e.b0.MusicLibraryHelper.addToPlaylist(song, playlist.playlistId);
                    }
                }
                StringCrypt.decrypt("");
            } else {
                StringCrypt.decrypt("");
            }
        }
    }

    public static void exportSongs(ArrayList<SongQueue> list) {
        // A null or empty list returns before any file work, so an earlier backup stays as it was.
        if (null == list || list.size() == 0) return;
        StringCrypt.decrypt("");
        JSONArray array;
        try {
            array = new JSONArray();
            for (SongQueue queue : list) {
                JSONObject queueJson = new JSONObject();
                queueJson.put(StringCrypt.decrypt(""), queue.title);
                queueJson.put(StringCrypt.decrypt(""), queue.playlistId);
                JSONArray songs = new JSONArray();
                // A playlist with no songs gets no songs key at all, not an empty array.
                if (null != queue.songs && queue.songs.size() > 0) {
                    for (SongInfo song : queue.songs) {
                        JSONObject obj = new JSONObject();
                        obj.put(StringCrypt.decrypt(""), song.songId);
                        obj.put(StringCrypt.decrypt(""), song.songUrl);
                        obj.put(StringCrypt.decrypt(""), song.songName);
                        obj.put(StringCrypt.decrypt(""), song.songCover);
                        obj.put(StringCrypt.decrypt(""), song.artist);
                        obj.put(StringCrypt.decrypt(""), song.downloadUrl);
                        obj.put(StringCrypt.decrypt(""), song.duration);
                        obj.put(StringCrypt.decrypt(""), song.pageUrl);
                        obj.put(StringCrypt.decrypt(""), song.source);
                        obj.put(StringCrypt.decrypt(""), song.isVideo);
                        obj.put(StringCrypt.decrypt(""), song.albumId);
                        obj.put(StringCrypt.decrypt(""), song.albumName);
                        songs.put(obj);
                    }
                    queueJson.put(StringCrypt.decrypt(""), songs);
                }
                array.put(queueJson);
            }
            // Build.VERSION_CODES.R is API 30, from which this branch goes through MediaStore
            // instead of writing into a folder under external storage.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File backupDir = new File(Environment.getExternalStorageDirectory() + File.separator + StringCrypt.decrypt(""));
                // mkdirs' result is not checked. If the folder still cannot be made, FileWriter
                // throws and the outer catch prints it.
                if (!backupDir.exists()) backupDir.mkdirs();
                String backupFilePath = backupDir.getPath() + File.separator + MusicApp.context.getPackageName() + StringCrypt.decrypt("");
                // FileWriter truncates an existing file, so each export replaces the previous
                // backup at this path. try-with-resources closes the writer even when write fails.
                try (FileWriter writer = new FileWriter(backupFilePath)) {
                    writer.write(array.toString());
                    writer.flush();
                }
                StringCrypt.decrypt("");
            } else {
                BufferedInputStream input = null;
                OutputStream output = null;
                // getExternalFilesDir returns null when shared storage is unavailable. The
                // NullPointerException that follows is caught by the outer catch and nothing is
                // exported.
                File tmpFile = new File(MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + MusicApp.context.getPackageName() + StringCrypt.decrypt(""));
                String backupFilePath = tmpFile.getPath();
                try (FileWriter writer = new FileWriter(backupFilePath)) {
                    writer.write(array.toString());
                    writer.flush();
                }
                // To overwrite old file
                String whereClause = StringCrypt.decrypt("");
                String[] filesName = new String[]{MusicApp.context.getPackageName() + StringCrypt.decrypt("")};
                try {
                    // Deletes the rows matched by the where clause and file name before inserting,
                    // so the new entry is the only one left.
                    MusicApp.context.getContentResolver().delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, whereClause, filesName);
                    ContentValues values = new ContentValues();
                    values.put(StringCrypt.decrypt(""), MusicApp.context.getPackageName() + StringCrypt.decrypt(""));
                    values.put(StringCrypt.decrypt(""), Long.valueOf(System.currentTimeMillis()));
                    // insert can return null. openOutputStream then throws, the inner catch prints
                    // it, and finally closes whatever was opened.
                    Uri uri = MusicApp.context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    input = new BufferedInputStream(new FileInputStream(tmpFile));
                    output = MusicApp.context.getContentResolver().openOutputStream(uri);
                    if (output != null) {
                        // Copies in 1024-byte chunks: a 2500-byte file is written as 1024, 1024
                        // and then 452 bytes.
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        while ((count = input.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                        }
                        StringCrypt.decrypt("");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    // A failing close here propagates to the outer catch, which only prints it.
                    if (input != null)
                        input.close();
                    if (output != null)
                        output.close();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns false only when the path does not exist. Read and parse errors propagate as
     * Throwable. Lines are joined without separators before importJson sees them.
     */
    public static boolean importFile(String localPath) throws Throwable {
        File fileDir = new File(localPath);
        if (!fileDir.exists()) return false;
        FileReader fileReader = new FileReader(localPath);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        StringBuilder builder = new StringBuilder();
        while (bufferedReader.ready()) {
            builder.append(bufferedReader.readLine());
        }
        bufferedReader.close();
        fileReader.close();
        importJson(builder.toString());
        return true;
    }
}
