/*
 * Loads search results by offset over a plain HttpURLConnection to ExtraValues.searchUrl. It reads
 * the body line by line, unzipping it with GZIP when the content encoding equals a fixed value,
 * then parses a song array. The offset advances by 50 only when exactly 50 songs come back. Any
 * failure returns null and stops paging.
 */
package app.music.ui.list;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.data.ExtraValues;
import app.music.ui.list.item.BaseSongListFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlSongLoader extends BaseSongListFragment {
    /**
     * Offset of the first result to request; getSongs raises it by pageSize after a full page, and
     * resetPaging returns it to 0.
     */
    public int offset = 0;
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
        this.offset = 0;
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        String searchKeyword = this.searchKeyword;
        final int startOffset = this.offset;

        // Also the paging threshold: only a full page of 50 songs moves the offset.
        int pageSize = 50;

        String server = ExtraValues.searchUrl;

        ArrayList<SongInfo> songList = null;
        try {
            // The URL is the server, then the offset, a fixed piece and the keyword; the second
            // page therefore carries offset 50.
            String urlString = server +
                    startOffset +
                    StringCrypt.decrypt("") +
                    searchKeyword;
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            connection.setRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            connection.setRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            connection.connect();
            // Read after connect; its value picks which reader is built below.
            String encoding = connection.getContentEncoding();
            StringBuffer data = new StringBuffer();
            BufferedReader reader;
            String line;
            String objStr;
            // a missing encoding header means a plain body
            if (StringCrypt.decrypt("").equals(encoding)) {
                GZIPInputStream stream = new GZIPInputStream(connection.getInputStream());
                reader = new BufferedReader(new InputStreamReader(stream));

                while ((line = reader.readLine()) != null) {
                    // Each line is encoded with a fixed charset and decoded with the platform
                    // default. The line breaks that readLine strips are not added back, so lines
                    // are joined end to end.
                    objStr = new String(line.getBytes(StringCrypt.decrypt("")));
                    data.append(objStr);
                }

                reader.close();
            } else {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                while ((line = reader.readLine()) != null) {
                    objStr = new String(line.getBytes(StringCrypt.decrypt("")));
                    data.append(objStr);
                }

                reader.close();
            }

            // Reached only when reading succeeded; an exception earlier skips both this and the
            // reader close.
            connection.disconnect();
            JSONObject jsonObject = new JSONObject(data.toString());
            JSONArray array = jsonObject.getJSONArray(StringCrypt.decrypt(""));
            // The value is discarded, but getLong throws when the key is missing or not a number,
            // which turns the whole page into null.
            jsonObject.getLong(StringCrypt.decrypt(""));
            songList = new ArrayList<>();

            for (int i = 0; i < array.length(); ++i) {
                JSONObject obj = array.getJSONObject(i);
                SongInfo info = new SongInfo();
                info.setSource(StringCrypt.decrypt(""));
                info.setSongName(obj.getString(StringCrypt.decrypt("")));
                info.setSongCover(obj.getString(StringCrypt.decrypt("")));
                info.setAlbumName(obj.getString(StringCrypt.decrypt("")));
                // The id is read as a number and stored as its decimal string.
                info.setSongId(String.valueOf(obj.getLong(StringCrypt.decrypt(""))));
                songList.add(info);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            songList = null;
        }

        // Example: offset 0 with 50 songs moves offset to 50 and sets hasMore true; 49 songs sets
        // hasMore false and leaves the offset alone.
        if (songList != null && songList.size() == pageSize) {
            this.offset += pageSize;
            hasMore = true;
        } else {
            hasMore = false;
        }

        return songList;
    }
}
