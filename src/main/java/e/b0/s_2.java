package e.b0;

import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import app.provider.ArtistParams;
import app.provider.GenreParams;

import java.util.ArrayList;

/**
 * The app's own song store over its provider.
 * Recently played ({@link GenreParams}) holds the columns in the order MusicApp writes them:
 * time, b, c, o, q, n, e, l_3, f, d, k, m, local flag.
 * Playlist songs ({@link ArtistParams}) hold the playlist id first, then the same 13 columns.
 */
public class s_2 {

    /** Is the song already in the recently played list? */
    public static boolean h0(String songId) {
        Cursor cursor = null;
        try {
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
    public static ArrayList<SongInfo> X() {
        return querySongs(GenreParams.CONTENT_URI, null, null, GenreParams.GENRE_KEY_1 + " DESC", new String[]{
                GenreParams.GENRE_KEY_2, GenreParams.GENRE_KEY_3, GenreParams.GENRE_KEY_4, GenreParams.GENRE_KEY_5,
                GenreParams.GENRE_KEY_6, GenreParams.GENRE_KEY_7, GenreParams.GENRE_KEY_8, GenreParams.GENRE_KEY_9,
                GenreParams.GENRE_KEY_10, GenreParams.GENRE_KEY_11, GenreParams.GENRE_KEY_12});
    }

    /** The songs of one playlist, in the order they were added. */
    public static ArrayList<SongInfo> L(String playlistId) {
        return querySongs(ArtistParams.CONTENT_URI, ArtistParams.ARTIST_KEY_1 + "=?", new String[]{playlistId},
                ArtistParams.ARTIST_KEY_2 + " ASC", new String[]{
                        ArtistParams.ARTIST_KEY_3, ArtistParams.ARTIST_KEY_4, ArtistParams.ARTIST_KEY_5, ArtistParams.ARTIST_KEY_6,
                        ArtistParams.ARTIST_KEY_7, ArtistParams.ARTIST_KEY_8, ArtistParams.ARTIST_KEY_9, ArtistParams.ARTIST_KEY_10,
                        ArtistParams.ARTIST_KEY_11, ArtistParams.ARTIST_KEY_12, ArtistParams.ARTIST_KEY_13});
    }

    /** Reads rows whose song columns are, in order: b, c, o, q, n, e, l_3, f, d, k, m. */
    private static ArrayList<SongInfo> querySongs(android.net.Uri uri, String selection, String[] args, String order, String[] cols) {
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MusicApp.context.getContentResolver().query(uri, null, selection, args, order);
            while (cursor != null && cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                song.b = cursor.getString(cursor.getColumnIndexOrThrow(cols[0]));
                song.c = cursor.getString(cursor.getColumnIndexOrThrow(cols[1]));
                song.o = cursor.getString(cursor.getColumnIndexOrThrow(cols[2]));
                song.q = cursor.getInt(cursor.getColumnIndexOrThrow(cols[3]));
                song.n = cursor.getString(cursor.getColumnIndexOrThrow(cols[4]));
                song.e = cursor.getString(cursor.getColumnIndexOrThrow(cols[5]));
                song.l_3 = cursor.getString(cursor.getColumnIndexOrThrow(cols[6]));
                song.f = cursor.getString(cursor.getColumnIndexOrThrow(cols[7]));
                song.d = cursor.getString(cursor.getColumnIndexOrThrow(cols[8]));
                song.k = cursor.getString(cursor.getColumnIndexOrThrow(cols[9]));
                song.m = cursor.getInt(cursor.getColumnIndexOrThrow(cols[10])) == 1;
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
}
