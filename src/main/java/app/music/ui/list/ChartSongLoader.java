package app.music.ui.list;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.music.ui.list.item.BaseSongListFragment;
import app.util.UrlRotator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartSongLoader extends BaseSongListFragment {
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
        g.d.a.e_2 result = null;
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
            g.d.a.d_2.d_3 request = new g.d.a.d_2.d_3<>(StringCrypt.decrypt(""));
            request.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            request.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + this.searchKeyword);
            request.c(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            request.c(StringCrypt.decrypt(""), jsonObject.toString());
            request.c(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            result = new g.d.a.d_2<>(request).g();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        final ArrayList<SongInfo> songList = new ArrayList<>();

        JSONObject responseData = null;
        if (result != null && result.a()) {
            try {
                responseData = new JSONObject((String) result.a).optJSONObject(StringCrypt.decrypt(""));
                if (responseData != null) {
                    JSONObject section = responseData.optJSONObject(StringCrypt.decrypt(""));
                    JSONObject pagingHolder;
                    JSONObject paging;
                    if (section != null && (pagingHolder = section.optJSONObject(StringCrypt.decrypt(""))) != null && (paging = pagingHolder.optJSONObject(StringCrypt.decrypt(""))) != null) {
                        int pageCount = paging.getInt(StringCrypt.decrypt(""));
                        if (pageCount > this.pageIndex) {
                            ++this.pageIndex;
                            hasMore = true;  // has more pages
                        } else {
                            hasMore = false;  // No more pages
                        }
                    }

                    if (section != null) {
                        array = section.getJSONArray(StringCrypt.decrypt(""));

                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject songObject = array.getJSONObject(i);
                            SongInfo song = new SongInfo();
                            song.i(UrlRotator.nextUrl());
                            song.k(songObject.getString(StringCrypt.decrypt("")));
                            song.o(songObject.getJSONObject(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
                            JSONArray entries = songObject.getJSONArray(StringCrypt.decrypt(""));
                            String songId = entries.getJSONObject(entries.length() - 1)
                                    .getJSONObject(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
                            song.p(songId);
                            song.h(song.c);
                            songList.add(song);
                        }
                    } else {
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
