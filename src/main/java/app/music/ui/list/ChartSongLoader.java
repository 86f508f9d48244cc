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
    public void loadMore() {
        this.pageIndex = 1;
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        g.d.a.e_2 result = null;
        JSONObject jsonObject = new JSONObject();
        JSONArray jArray;
        try {
            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            jsonObject.put(StringCrypt.decrypt(""), 10);
            jsonObject.put(StringCrypt.decrypt(""), this.pageIndex);

            jArray = new JSONArray();
            jsonObject.put(StringCrypt.decrypt(""), jArray);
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

        JSONObject jObj = null;
        if (result != null && result.a()) {
            try {
                jObj = new JSONObject((String) result.a).optJSONObject(StringCrypt.decrypt(""));
                if (jObj != null) {
                    JSONObject jSection = jObj.optJSONObject(StringCrypt.decrypt(""));
                    JSONObject jO_pag;
                    JSONObject jPaging;
                    if (jSection != null && (jO_pag = jSection.optJSONObject(StringCrypt.decrypt(""))) != null && (jPaging = jO_pag.optJSONObject(StringCrypt.decrypt(""))) != null) {
                        int pageCount = jPaging.getInt(StringCrypt.decrypt(""));
                        if (pageCount > this.pageIndex) {
                            ++this.pageIndex;
                            hasMore = true;  // has more pages
                        } else {
                            hasMore = false;  // No more pages
                        }
                    }

                    if (jSection != null) {
                        jArray = jSection.getJSONArray(StringCrypt.decrypt(""));

                        for (int i = 0; i < jArray.length(); ++i) {
                            JSONObject jsongObj = jArray.getJSONObject(i);
                            SongInfo song = new SongInfo();
                            song.i(UrlRotator.nextUrl());
                            song.k(jsongObj.getString(StringCrypt.decrypt("")));
                            song.o(jsongObj.getJSONObject(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
                            JSONArray jItems = jsongObj.getJSONArray(StringCrypt.decrypt(""));
                            String songId = jItems.getJSONObject(jItems.length() - 1)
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
