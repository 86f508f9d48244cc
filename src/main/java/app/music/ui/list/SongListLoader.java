/*
 * Loads pages of search results by placing the page index and keyword directly into a URL and
 * parsing a top-level song array from the string response. Each request first records the keyword
 * in ConfigValues.lastSearchKeyword. The page advances when at least 20 songs arrive. Failures
 * leave an empty list, so this never returns null.
 */
package app.music.ui.list;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.data.ConfigValues;
import app.music.ui.list.item.BaseSongListFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongListLoader extends BaseSongListFragment {

    /**
     * Page index placed into the next URL; starts at 1, and resetPaging puts it back.
     */
    public int pageIndex = 1;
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
        this.pageIndex = 1;
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        String searchKeyword = this.searchKeyword;
        final int pageIndex = this.pageIndex;

        // Recorded before the request, so it changes even when the request then fails.
        ConfigValues.lastSearchKeyword = searchKeyword;

        String url = null;
        g.d.a.ANResponse result = null;
        try {
            // The URL is three fixed pieces with the page index and keyword concatenated between
            // them.
            url = StringCrypt.decrypt("") +
                    pageIndex +
                    StringCrypt.decrypt("") +
                    searchKeyword +
                    StringCrypt.decrypt("");

            g.d.a.ANRequest.GetRequestBuilder request = new g.d.a.ANRequest.GetRequestBuilder<>(url);
            request.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + searchKeyword);
            request.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            result = new g.d.a.ANRequest<>(request).executeForString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        final ArrayList<SongInfo> songList = new ArrayList<>();

        // A thrown request or non-success response skips parsing, leaving the list empty and
        // hasMore false.
        if (result != null && result.isSuccess()) {
            try {
                JSONObject jsonObject = new JSONObject((String) result.result);
                JSONArray array = jsonObject.getJSONArray(StringCrypt.decrypt(""));
                for (int i = 0; i < array.length(); i++) {
                    SongInfo song = new SongInfo();
                    JSONObject obj = array.getJSONObject(i);
                    song.setSongName(obj.getString(StringCrypt.decrypt("")));
                    song.setSongCover(obj.getString(StringCrypt.decrypt("")));
                    song.setSongId(obj.getString(StringCrypt.decrypt("")));
                    song.setSource(StringCrypt.decrypt(""));
                    songList.add(song);
                }
            } catch (Throwable throwable) {
                // A parse failure part-way keeps the songs already added, so a partial page can
                // still reach the threshold below.
                throwable.printStackTrace();
            }
        }

        // Example: 20 or more songs moves pageIndex from 1 to 2 and sets hasMore true; 19 sets it
        // false and keeps the index. Unlike the other loaders, this test uses >=.
        if (songList.size() >= 20) {
            this.pageIndex++;
            hasMore = true;
        } else {
            hasMore = false;
        }

        return songList;
    }
}
