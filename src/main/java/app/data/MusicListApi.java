/*
 * Loads paged lists of albums, playlists and categories as JSON over HTTP, with response bodies
 * cached by URL. Each load method builds its URL from StringCrypt.decrypt pieces, the default
 * locale's lower-cased language and country, the category id and the page number. It then calls
 * requestWithCache, which returns a cached body if there is one and otherwise does a GET and
 * stores a nonempty body. The body is parsed from a nested array into MusicResult items. The
 * caller gets a Pair of the next page number and the list, or null when the body is empty or
 * parsing fails.
 */
package app.data;

import android.text.TextUtils;
import android.util.Pair;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicModel;

import app.music.StringCrypt;
import app.model.MusicResult;
import app.util.SongUtils;
import app.util.UrlRotator;

import app.cache.LocalCache;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicListApi {

    static {
        StringCrypt.decrypt("");
    }

    public static final String TAG = MusicListApi.class.getSimpleName();

    /**
     * The cache key is the whole URL, so each locale, category and page combination is stored
     * separately, and once a body is cached the network is not asked again for that URL. Returns
     * "" on a failed response or any Throwable.
     */
    public static String requestWithCache(String url) {
        try {
            //先从缓存中读取
            String response = LocalCache.getInstance(MusicApp.context).getString(url);
            if (!TextUtils.isEmpty(response)) {
                StringCrypt.decrypt("");
                return response;
            }
            g.d.a.ANRequest.GetRequestBuilder<String> builder = new g.d.a.ANRequest.GetRequestBuilder<>(url);
            // Uses the client from SongUtils.getHttpClient rather than the request library's
            // default.
            builder.client = SongUtils.getHttpClient();
            g.d.a.ANRequest<String> executor = new g.d.a.ANRequest<>(builder);

            g.d.a.ANResponse<String> httpResponse = executor.executeForString();
            // A failed response returns "" and stores nothing, so the next call for the same URL
            // tries the network again.
            if (!httpResponse.isSuccess()) {
                return "";
            }
            response = httpResponse.result;

            //把网络请求结果保存到缓存中
            if (!TextUtils.isEmpty(response)) {
                // Only nonempty bodies are stored, so an empty success is returned to the caller
                // but never sticks in the cache.
                LocalCache.getInstance(MusicApp.context).put(url, response);
            }
            return response;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Example: page 3 whose array has 10 elements gives (4, 10 albums). An empty array gives (-1,
     * empty list), which tells the caller there are no more pages. Returns null when the body is
     * empty or any field is missing.
     */
    public static Pair<Integer, ArrayList<MusicResult>> loadAlbumPage(int categoryId, int page) {
        // For a default locale of English in the United States this inserts "en" and "us". An
        // empty country string contributes nothing, and the fixed pieces come from
        // StringCrypt.decrypt.
        String url = StringCrypt.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase()
                + StringCrypt.decrypt("") + Locale.getDefault().getCountry().toLowerCase()
                + StringCrypt.decrypt("") + categoryId
                + StringCrypt.decrypt("") + page + StringCrypt.decrypt("");

        String response = requestWithCache(url);
        try {
            // An empty body skips parsing and falls through to return null, which is different
            // from an empty page.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonContent = new JSONObject(response);
                JSONObject data = jsonContent.getJSONObject(StringCrypt.decrypt(""));
                JSONArray data_list = data.getJSONArray(StringCrypt.decrypt(""));

                ArrayList<MusicResult> list = new ArrayList<>();
                for (int i = 0; i < data_list.length(); i++) {
                    JSONObject json = data_list.getJSONObject(i);
                    MusicResult album = new MusicResult();
                    // getString throws if an element lacks the key, and the catch below then turns
                    // the whole page into null rather than skipping that element.
                    album.url = json.getString(StringCrypt.decrypt(""));
                    album.cover = json.getString(StringCrypt.decrypt(""));
                    list.add(album);
                }
                // The next page depends only on whether this page had elements, not on any total
                // count the server might send.
                int nextPage = -1;
                if (data_list.length() > 0) {
                    nextPage = page + 1;
                }
                return new Pair<>(nextPage, list);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same URL shape and paging rule as loadAlbumPage, but each element holds a nested object for
     * id and url plus an optional array of names.
     */
    public static Pair<Integer, ArrayList<MusicResult>> loadPlaylistPage(int categoryId, int page) {
        String url = StringCrypt.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase()
                + StringCrypt.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase()
                + StringCrypt.decrypt("") + categoryId
                + StringCrypt.decrypt("") + page + StringCrypt.decrypt("");

        String response = requestWithCache(url);
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonContent = new JSONObject(response);
                JSONObject data = jsonContent.getJSONObject(StringCrypt.decrypt(""));
                JSONArray data_list = data.getJSONArray(StringCrypt.decrypt(""));

                ArrayList<MusicResult> list = new ArrayList<>();
                for (int i = 0; i < data_list.length(); i++) {
                    JSONObject json = data_list.getJSONObject(i);
                    MusicResult playlist = new MusicResult();
                    JSONObject content = json.getJSONObject(StringCrypt.decrypt(""));
                    playlist.id = content.getString(StringCrypt.decrypt(""));
                    playlist.url = content.getString(StringCrypt.decrypt(""));
                    // The cover comes from UrlRotator.nextUrl instead of the response, so each
                    // playlist gets whatever that rotator yields next, in list order.
                    playlist.cover = UrlRotator.nextUrl();
                    // optJSONArray gives null when the key is absent or is not an array. In that
                    // case musicInfos is not assigned and the playlist is still added.
                    JSONArray singers = json.optJSONArray(StringCrypt.decrypt(""));
                    if (singers != null) {
                        playlist.musicInfos = new ArrayList<>();
                        for (int j = 0; j < singers.length(); j++) {
                            JSONObject singer = singers.getJSONObject(j);
                            MusicModel.MusicInfo info = new MusicModel.MusicInfo();
                            // Only the name is filled on each MusicInfo, and a missing name throws
                            // and makes the whole page null.
                            info.name = singer.getString(StringCrypt.decrypt(""));
                            playlist.musicInfos.add(info);
                        }
                    }
                    list.add(playlist);
                }
                int nextPage = -1;
                if (data_list.length() > 0) {
                    nextPage = page + 1;
                }
                return new Pair<>(nextPage, list);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same URL shape and paging rule as the other two loaders. Each element gives id, url and
     * cover directly, with no nesting.
     */
    public static Pair<Integer, ArrayList<MusicResult>> loadCategoryPage(int categoryId, int page) {
        String url = StringCrypt.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase()
                + StringCrypt.decrypt("") + Locale.getDefault().getCountry().toLowerCase()
                + StringCrypt.decrypt("") + categoryId
                + StringCrypt.decrypt("") + page + StringCrypt.decrypt("");

        String response = requestWithCache(url);
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonContent = new JSONObject(response);
                JSONObject data = jsonContent.getJSONObject(StringCrypt.decrypt(""));
                JSONArray data_list = data.getJSONArray(StringCrypt.decrypt(""));

                ArrayList<MusicResult> list = new ArrayList<>();
                for (int i = 0; i < data_list.length(); i++) {
                    JSONObject json = data_list.getJSONObject(i);
                    MusicResult category = new MusicResult();
                    category.id = json.getString(StringCrypt.decrypt(""));
                    category.url = json.getString(StringCrypt.decrypt(""));
                    category.cover = json.getString(StringCrypt.decrypt(""));
                    list.add(category);
                }
                int nextPage = -1;
                if (data_list.length() > 0) {
                    nextPage = page + 1;
                }
                return new Pair<>(nextPage, list);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
