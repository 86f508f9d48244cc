/*
 * Performs GET requests for a search callback using an asynchronous HTTP client. The parameter map
 * becomes request params. On success the body is decoded through fastjson into the callback's
 * generic type and read as a JSON string. SongParser turns that string into songs, which are
 * delivered as a SearchResultsUpdater posted to the callback activity's handler.
 */
package app.util;

import com.lzx.starrysky.SongInfo;

import app.data.SongParser;
import app.ui.listeners.SearchMusicCallback;
import app.ui.listeners.SearchResultsUpdater;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class HttpRequester implements g.j0.b.d.b.IHttpEngine {

    public AsyncHttpClient client = new AsyncHttpClient();

    @Override
    @SuppressWarnings("unchecked")
    public void get(String url, Map<String, Object> params, final g.j0.b.d.b.HttpCallBack holder) {
        RequestParams requestParams = new RequestParams();
        // A null map is allowed, and entries with a null key or a null value are left out of the
        // query.
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (key != null && value != null)
                    requestParams.put(key, value);
            }
        }
        AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                throwable.toString();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                // The holder's class must extend a parameterized type, because its first type
                // argument is read here. The body is then parsed into that type, and the result
                // must be a String and the holder a SearchMusicCallback.
                Class type = (Class) ((ParameterizedType) holder.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                Object object = JSON.parseObject(content, type);
                SearchMusicCallback searchHolder = (SearchMusicCallback) holder;
                String json = (String) object;
                try {
                    ArrayList<SongInfo> songs = SongParser.parseSongs(new JSONObject(json));
                    // SearchResultsUpdater runs on the activity's handler thread, not the network
                    // callback thread. Errors from building the JSONObject or from SongParser are
                    // caught and printed.
                    searchHolder.activity.handler.post(new SearchResultsUpdater(searchHolder, songs));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        client.get(url, requestParams, responseHandler);
    }
}
