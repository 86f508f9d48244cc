/*
 * Fetches one page of song results for the current search keyword and turns them into SongInfo
 * items, keeping its own page counter between calls. getSongs builds a JSON object of request
 * options and sends it, serialized, as one query parameter on a GET request. It then reads a page
 * count and a song array out of nested response objects. hasMore and resetPaging expose and reset
 * the paging state that the base fragment reads. A network or parse failure is printed and the
 * method returns whatever songs were parsed before it.
 */
package app.music.ui.list;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.music.ui.list.item.BaseSongListFragment;
import app.util.UrlRotator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartSongLoader extends BaseSongListFragment {
    /**
     * Next page to request, starting at 1; getSongs moves it forward only when the response
     * reports more pages than this value.
     */
    public int pageIndex = 1;
    public boolean hasMore = false;

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void resetPaging() {
        this.pageIndex = 1;
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        // Stays null if building or sending the request throws, which skips all parsing and
        // returns an empty list.
        g.d.a.ANResponse result = null;
        JSONObject jsonObject = new JSONObject();
        JSONArray array;
        try {
            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            jsonObject.put(StringCrypt.decrypt(""), 10);
            jsonObject.put(StringCrypt.decrypt(""), this.pageIndex);

            array = new JSONArray();
            jsonObject.put(StringCrypt.decrypt(""), array);
            jsonObject.put(StringCrypt.decrypt(""), this.searchKeyword);
            StringCrypt.decrypt("");
            jsonObject.toString();
            g.d.a.ANRequest.GetRequestBuilder request = new g.d.a.ANRequest.GetRequestBuilder<>(StringCrypt.decrypt(""));
            request.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            request.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + this.searchKeyword);
            request.addQueryParameter(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The whole options object, including the page index and keyword, travels as a single
            // serialized query parameter.
            request.addQueryParameter(StringCrypt.decrypt(""), jsonObject.toString());
            request.addQueryParameter(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            result = new g.d.a.ANRequest<>(request).executeForString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        final ArrayList<SongInfo> songList = new ArrayList<>();

        JSONObject responseData = null;
        if (result != null && result.isSuccess()) {
            try {
                // A missing top-level object leaves responseData null, so everything below is
                // skipped and the empty list is returned.
                responseData = new JSONObject((String) result.result).optJSONObject(StringCrypt.decrypt(""));
                if (responseData != null) {
                    JSONObject section = responseData.optJSONObject(StringCrypt.decrypt(""));
                    JSONObject pagingHolder;
                    JSONObject paging;
                    // Paging data is optional: if any level of this path is absent, hasMore and
                    // pageIndex keep their previous values.
                    if (section != null && (pagingHolder = section.optJSONObject(StringCrypt.decrypt(""))) != null && (paging = pagingHolder.optJSONObject(StringCrypt.decrypt(""))) != null) {
                        int pageCount = paging.getInt(StringCrypt.decrypt(""));
                        // Example: pageCount 3 at pageIndex 1 moves pageIndex to 2 and sets
                        // hasMore true; once pageIndex reaches 3, hasMore turns false and the
                        // index stays.
                        if (pageCount > this.pageIndex) {
                            ++this.pageIndex;
                            hasMore = true;  // has more pages
                        } else {
                            hasMore = false;  // No more pages
                        }
                    }

                    if (section != null) {
                        // getJSONArray throws when the song array is missing; the catch then
                        // returns the list still empty.
                        array = section.getJSONArray(StringCrypt.decrypt(""));

                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject songObject = array.getJSONObject(i);
                            SongInfo song = new SongInfo();
                            // The cover does not come from the response; each song takes the next
                            // URL from UrlRotator.
                            song.setSongCover(UrlRotator.nextUrl());
                            song.setSongId(songObject.getString(StringCrypt.decrypt("")));
                            song.setSongName(songObject.getJSONObject(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
                            // The last element of this array supplies the playable value, used as
                            // both stream and download URL. An empty array makes the index -1 and
                            // throws, which ends the loop and keeps the songs already added.
                            JSONArray entries = songObject.getJSONArray(StringCrypt.decrypt(""));
                            String songId = entries.getJSONObject(entries.length() - 1)
                                    .getJSONObject(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
                            song.setSongUrl(songId);
                            song.setDownloadUrl(song.songUrl);
                            songList.add(song);
                        }
                    } else {
                        // With no section, the paging block above was also skipped, so paging
                        // state is unchanged.
                        return songList;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return songList;
    }
}
