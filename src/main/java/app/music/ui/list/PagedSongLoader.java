/*
 * Loads pages of search results from a fixed server, sending the page number and keyword as query
 * parameters and tagging each request so onDestroyView can cancel it. Each entry's title and album
 * have two fixed substrings removed. Entries whose field stored as the song id is empty are
 * skipped. The page counter advances only when the server returned exactly 40 entries. A failure
 * returns null instead of a list.
 */
package app.music.ui.list;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.util.MusicSettings;
import app.music.ui.list.item.BaseSongListFragment;
import app.music.util.RequestDefaults;
import app.util.UrlRotator;

import e.b0.MusicLibraryHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedSongLoader extends BaseSongListFragment {

    /**
     * Page number sent with the next request; starts at 1, and resetPaging puts it back.
     */
    public int page = 1;
    public boolean hasMore = false;

    /**
     * Load more or not
     *
     * @return true to load more, else otherwise.
     */
    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void resetPaging() {
        this.page = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request carrying the tag that getSongs sets, so a page still loading does
        // not finish after the view is gone.
        MusicLibraryHelper.cancelRequests(MusicSettings.class.getName());
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        final String searchKeyword = this.searchKeyword;
        // Local copy, so the request uses the page value read at the start of the call even though
        // this.page changes later.
        final int page = this.page;

        ArrayList<SongInfo> songs = null;
        // entries the server sent, kept or skipped: a full page means more may follow
        int received = 0;
        try {
            final String server = StringCrypt.decrypt("");
            g.d.a.ANRequest.GetRequestBuilder request = new g.d.a.ANRequest.GetRequestBuilder<>(server);
            request.tag = MusicSettings.class.getName();
            request.userAgentString = RequestDefaults.userAgent;
            request.addQueryParameter(StringCrypt.decrypt(""), String.valueOf(page));
            request.addQueryParameter(StringCrypt.decrypt(""), searchKeyword);
            request.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            request.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.ANResponse response = new g.d.a.ANRequest<>(request).executeForJSONObject();
            // A non-success response leaves songs null, so the caller gets null rather than an
            // empty list, and hasMore becomes false.
            if (response.isSuccess()) {
                // Extract music list
                JSONArray array = ((JSONObject) response.result).getJSONObject(StringCrypt.decrypt("")).getJSONArray(StringCrypt.decrypt(""));
                songs = new ArrayList<>();
                received = array.length();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject songObject = array.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    song.setSource(StringCrypt.decrypt(""));
                    String title = songObject.getString(StringCrypt.decrypt(""));
                    // Each replacement runs only when the text contains the substring, and
                    // replaceAll treats its first argument as a regular expression.
                    if (title.contains(StringCrypt.decrypt("")))
                        title = title.replaceAll(StringCrypt.decrypt(""), "");
                    if (title.contains(StringCrypt.decrypt("")))
                        title = title.replaceAll(StringCrypt.decrypt(""), "");
                    song.setSongName(title);
                    String artist = songObject.getString(StringCrypt.decrypt(""));
                    // Skipped entries still count in received, so a page of 40 with a few skipped
                    // entries still advances paging.
                    if (TextUtils.isEmpty(artist)) continue;
                    song.setSongId(artist);

                    String imgLink = songObject.getString(StringCrypt.decrypt(""));
                    song.setArtist(imgLink);

                    String album = songObject.getString(StringCrypt.decrypt(""));
                    if (album.contains(StringCrypt.decrypt("")))
                        album = album.replaceAll(StringCrypt.decrypt(""), "");
                    if (album.contains(StringCrypt.decrypt("")))
                        album = album.replaceAll(StringCrypt.decrypt(""), "");
                    song.setAlbumName(album);
                    song.setSongCover(UrlRotator.nextUrl());
                    songs.add(song);
                }
            }
        } catch (Throwable throwable) {
            // The message is read and dropped, so nothing is logged here. songs is forced to null
            // even if some entries were already added.
            throwable.getMessage();
            songs = null;
        }


        // Example: 40 entries received with 3 skipped returns 37 songs, moves page from 1 to 2 and
        // sets hasMore true; 39 entries sets hasMore false and leaves page alone.
        if (songs != null && received == 40) {
            this.page++;
            hasMore = true;
        } else {
            hasMore = false;
        }

        return songs;
    }
}
