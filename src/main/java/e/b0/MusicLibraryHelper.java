/*
 * Static helpers over the app's provider tables and MediaStore, mostly through MusicApp.context's
 * resolver. Song rows are written by songValues and read back by querySongs; both rely on each
 * column array listing a table's columns in the order of the SongInfo fields, so reordering an
 * array silently swaps fields. Every query closes its cursor in finally and turns a
 * RuntimeException into a printed trace plus an empty list, 0 or false. Callers therefore cannot
 * tell a failure from no data. The rest are intent helpers for apps, store pages and links, and a
 * blur launcher.
 */
package e.b0;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import app.model.Payload;
import app.provider.AlbumParams;
import app.provider.ArtistParams;
import app.provider.FolderParams;
import app.provider.GenreParams;
import app.util.BlurBitmapTask;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's own song store over its provider, and small device helpers.
 * Recently played ({@link GenreParams}) holds the columns in the order MusicApp writes them:
 * time, songId, songUrl, albumName, trackNumber, albumId, artist, source, songCover, songName, pageUrl, isVideo,
 * local flag. Favourites ({@link AlbumParams}) hold the same 13.
 * Playlist songs ({@link ArtistParams}) hold the playlist id first, then the same 13 columns.
 * Search history ({@link FolderParams}) holds keyword, time.
 */
public class MusicLibraryHelper {
    /** The app's preferences, set by MusicApp. */
    public static SharedPreferences preferences;

    /**
     * Index 0 receives the insert time and index 1 the songId, so ALBUM_KEY_2 is the column that
     * isFavourite and removeFromFavourites match on.
     */
    private static final String[] FAVOURITES_COLUMNS = {AlbumParams.ALBUM_KEY_1, AlbumParams.ALBUM_KEY_2, AlbumParams.ALBUM_KEY_3,
            AlbumParams.ALBUM_KEY_4, AlbumParams.ALBUM_KEY_5, AlbumParams.ALBUM_KEY_6, AlbumParams.ALBUM_KEY_7,
            AlbumParams.ALBUM_KEY_8, AlbumParams.ALBUM_KEY_9, AlbumParams.ALBUM_KEY_10, AlbumParams.ALBUM_KEY_11,
            AlbumParams.ALBUM_KEY_12, AlbumParams.ALBUM_KEY_13};
    /**
     * Starts at ARTIST_KEY_2 because ARTIST_KEY_1 holds the playlist id, which addToPlaylist puts
     * in separately. That makes ARTIST_KEY_2 the time and ARTIST_KEY_3 the songId.
     */
    private static final String[] PLAYLIST_SONGS_COLUMNS = {ArtistParams.ARTIST_KEY_2, ArtistParams.ARTIST_KEY_3, ArtistParams.ARTIST_KEY_4,
            ArtistParams.ARTIST_KEY_5, ArtistParams.ARTIST_KEY_6, ArtistParams.ARTIST_KEY_7, ArtistParams.ARTIST_KEY_8,
            ArtistParams.ARTIST_KEY_9, ArtistParams.ARTIST_KEY_10, ArtistParams.ARTIST_KEY_11, ArtistParams.ARTIST_KEY_12,
            ArtistParams.ARTIST_KEY_13, ArtistParams.ARTIST_KEY_14};

    /** Is the song already in the recently played list? */
    public static boolean isInRecentlyPlayed(String songId) {
        Cursor cursor = null;
        try {
            // A null cursor and a failed query both count as not present.
            cursor = MusicApp.context.getContentResolver().query(GenreParams.CONTENT_URI, null,
                    GenreParams.GENRE_KEY_2 + "=?", new String[]{songId}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The recently played songs, latest first. */
    public static ArrayList<SongInfo> getRecentlyPlayed() {
        // Sorting descending on GENRE_KEY_1, the time column, puts the newest first. The read
        // columns start at GENRE_KEY_2 and stop before the local flag, which querySongs never
        // reads.
        return querySongs(GenreParams.CONTENT_URI, null, null, GenreParams.GENRE_KEY_1 + " DESC", new String[]{
                GenreParams.GENRE_KEY_2, GenreParams.GENRE_KEY_3, GenreParams.GENRE_KEY_4, GenreParams.GENRE_KEY_5,
                GenreParams.GENRE_KEY_6, GenreParams.GENRE_KEY_7, GenreParams.GENRE_KEY_8, GenreParams.GENRE_KEY_9,
                GenreParams.GENRE_KEY_10, GenreParams.GENRE_KEY_11, GenreParams.GENRE_KEY_12});
    }

    /** The songs of one playlist, in the order they were added. */
    public static ArrayList<SongInfo> getPlaylistSongs(String playlistId) {
        // Rows are filtered by playlist id. Ascending time keeps insertion order, and the read
        // columns begin at ARTIST_KEY_3, the songId.
        return querySongs(ArtistParams.CONTENT_URI, ArtistParams.ARTIST_KEY_1 + "=?", new String[]{playlistId},
                ArtistParams.ARTIST_KEY_2 + " ASC", new String[]{
                        ArtistParams.ARTIST_KEY_3, ArtistParams.ARTIST_KEY_4, ArtistParams.ARTIST_KEY_5, ArtistParams.ARTIST_KEY_6,
                        ArtistParams.ARTIST_KEY_7, ArtistParams.ARTIST_KEY_8, ArtistParams.ARTIST_KEY_9, ArtistParams.ARTIST_KEY_10,
                        ArtistParams.ARTIST_KEY_11, ArtistParams.ARTIST_KEY_12, ArtistParams.ARTIST_KEY_13});
    }

    /** Reads rows whose song columns are, in order: songId, songUrl, albumName, trackNumber, albumId, artist, source, songCover, songName, pageUrl, isVideo. */
    private static ArrayList<SongInfo> querySongs(android.net.Uri uri, String selection, String[] args, String order, String[] cols) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // cols must hold at least the 11 names in the documented order. Index 3 is read as an
            // int, and index 10 becomes true only for the value 1.
            cursor = MusicApp.context.getContentResolver().query(uri, null, selection, args, order);
            while (cursor != null && cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing name. The
                // catch below then returns only the songs read before that row, so a bad column
                // yields a short or empty list rather than an error.
                song.songId = cursor.getString(cursor.getColumnIndexOrThrow(cols[0]));
                song.songUrl = cursor.getString(cursor.getColumnIndexOrThrow(cols[1]));
                song.albumName = cursor.getString(cursor.getColumnIndexOrThrow(cols[2]));
                song.trackNumber = cursor.getInt(cursor.getColumnIndexOrThrow(cols[3]));
                song.albumId = cursor.getString(cursor.getColumnIndexOrThrow(cols[4]));
                song.artist = cursor.getString(cursor.getColumnIndexOrThrow(cols[5]));
                song.source = cursor.getString(cursor.getColumnIndexOrThrow(cols[6]));
                song.songCover = cursor.getString(cursor.getColumnIndexOrThrow(cols[7]));
                song.songName = cursor.getString(cursor.getColumnIndexOrThrow(cols[8]));
                song.pageUrl = cursor.getString(cursor.getColumnIndexOrThrow(cols[9]));
                song.isVideo = cursor.getInt(cursor.getColumnIndexOrThrow(cols[10])) == 1;
                songs.add(song);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /** Adds a song to a playlist, once. */
    public static void addToPlaylist(SongInfo song, String playlistId) {
        String where = ArtistParams.ARTIST_KEY_1 + "=? AND " + ArtistParams.ARTIST_KEY_3 + "=?";
        // The duplicate test matches playlist id and songId together, so a song may sit in several
        // playlists but only once in each.
        if (count(ArtistParams.CONTENT_URI, where, new String[]{playlistId, song.songId}) > 0) {
            return;
        }
        // songValues fills ARTIST_KEY_2 to ARTIST_KEY_14. The playlist id is the one column it
        // does not set.
        ContentValues values = songValues(song, PLAYLIST_SONGS_COLUMNS);
        values.put(ArtistParams.ARTIST_KEY_1, playlistId);
        insert(ArtistParams.CONTENT_URI, values);
    }

    /** Adds a song to the favourites, once. */
    public static void addToFavourites(SongInfo song) {
        // A failed count reads as 0, so in that case the song is inserted.
        if (!isFavourite(song.songId)) {
            insert(AlbumParams.CONTENT_URI, songValues(song, FAVOURITES_COLUMNS));
        }
    }

    /** Is the song in the favourites? */
    public static boolean isFavourite(String songId) {
        return count(AlbumParams.CONTENT_URI, AlbumParams.ALBUM_KEY_2 + "=?", new String[]{songId}) > 0;
    }

    /** Takes a song out of the favourites. */
    public static void removeFromFavourites(String songId) {
        delete(AlbumParams.CONTENT_URI, AlbumParams.ALBUM_KEY_2 + "=?", songId);
    }

    /** Takes a song out of the recently played list. */
    public static void removeFromRecentlyPlayed(String songId) {
        delete(GenreParams.CONTENT_URI, GenreParams.GENRE_KEY_2 + "=?", songId);
    }

    /** Drops every record of a deleted song: recently played, favourites and playlists. */
    public static void deleteSongRecords(Context context, String songId) {
        removeFromRecentlyPlayed(songId);
        removeFromFavourites(songId);
        // Matching only the songId removes the song from every playlist at once.
        delete(ArtistParams.CONTENT_URI, ArtistParams.ARTIST_KEY_3 + "=?", songId);
    }

    /** The saved search keywords, newest first. */
    public static ArrayList<Payload> getSearchHistory() {
        ArrayList<Payload> keywords = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the keyword column is read. FOLDER_KEY_2, the time, serves only to order the
            // newest first.
            cursor = MusicApp.context.getContentResolver().query(FolderParams.CONTENT_URI, null, null, null,
                    FolderParams.FOLDER_KEY_2 + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                Payload payload = new Payload();
                payload.value = cursor.getString(cursor.getColumnIndexOrThrow(FolderParams.FOLDER_KEY_1));
                keywords.add(payload);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return keywords;
    }

    /** The music files on the device (MediaStore) whose file still exists, newest first. */
    public static ArrayList<SongInfo> getDeviceSongs(Context context) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // IS_MUSIC != 0 leaves out audio that the media store does not mark as music, and
            // DATE_ADDED DESC lists the latest additions first.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                song.songUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // Rows with no path, or whose file is gone, are skipped before any other column is
                // read. The MediaStore _ID becomes songId, and fields such as source and cover
                // stay unset.
                if (TextUtils.isEmpty(song.songUrl) || !new File(song.songUrl).exists()) {
                    continue;
                }
                song.songId = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                song.songName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                song.albumId = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
                song.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                songs.add(song);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /** Cancels the running network requests made with this tag. */
    public static void cancelRequests(Object tag) {
        g.d.f.ANRequestQueue.getInstance().cancelRequestWithGivenTag(tag);
    }

    /** Is the app with this package installed? */
    public static boolean isAppInstalled(String packageName) {
        // An empty name returns false without asking the PackageManager, and NameNotFoundException
        // means the app is not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            MusicApp.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens an installed app, else its store page. */
    public static void openAppOrStore(String packageName) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity. The market scheme is tried next, then the web store page if no app handles
        // market.
        Intent launch = MusicApp.context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            start(launch);
        } else if (!start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Opens a link; a bare package name opens that app or its store page. */
    public static void openLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Anything without a scheme separator, such as a bare package name, goes to
        // openAppOrStore. Everything else opens as a view intent, and a missing handler is
        // ignored.
        if (!link.contains("://")) {
            openAppOrStore(link);
        } else {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /** Shows a blurred copy of the bitmap in the view. */
    public static void showBlurred(Context context, Bitmap bitmap, ImageView view) {
        if (bitmap != null && view != null) {
            // A null bitmap or view does nothing. THREAD_POOL_EXECUTOR lets several blurs run at
            // once instead of queueing on AsyncTask's default serial executor.
            new BlurBitmapTask(context, 25, bitmap, view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private static boolean start(Intent intent) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // Activity. Only ActivityNotFoundException maps to false; other errors propagate.
            MusicApp.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * time, then songId, songUrl, albumName, trackNumber, albumId, artist, source, songCover, songName, pageUrl, isVideo
     * and the local flag, under the table's 13 columns.
     */
    private static ContentValues songValues(SongInfo song, String[] cols) {
        ContentValues values = new ContentValues();
        // The time goes first, as a long, so the tables can be ordered by insertion. Booleans are
        // stored as 1 or 0, matching the == 1 test in querySongs, and cols needs at least 13
        // entries.
        values.put(cols[0], System.currentTimeMillis());
        values.put(cols[1], song.songId);
        values.put(cols[2], song.songUrl);
        values.put(cols[3], song.albumName);
        values.put(cols[4], song.trackNumber);
        values.put(cols[5], song.albumId);
        values.put(cols[6], song.artist);
        values.put(cols[7], song.source);
        values.put(cols[8], song.songCover);
        values.put(cols[9], song.songName);
        values.put(cols[10], song.pageUrl);
        values.put(cols[11], song.isVideo ? 1 : 0);
        values.put(cols[12], song.isLocalFile() ? 1 : 0);
        return values;
    }

    private static int count(Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = MusicApp.context.getContentResolver().query(uri, null, selection, args, null);
            // Returns 0 for a null cursor or any RuntimeException, so callers treat a failed
            // lookup as absence.
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void insert(Uri uri, ContentValues values) {
        try {
            // Insert failures are printed and swallowed, and the caller gets no signal.
            MusicApp.context.getContentResolver().insert(uri, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static void delete(Uri uri, String selection, String arg) {
        try {
            // The selection must contain exactly one placeholder, which is bound to arg; failures
            // are printed and swallowed.
            MusicApp.context.getContentResolver().delete(uri, selection, new String[]{arg});
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
