package app.util;

import android.util.Log;

import com.lzx.starrysky.SongInfo;

import app.data.SongParser;
import app.ui.listeners.SearchMusicHolder;
import app.ui.listeners.SearchResultsUpdater;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequester implements g.j0.b.d.b.b {

    public g.w.a.a.d_2 client = new g.w.a.a.d_2();

    @Override
    @SuppressWarnings("unchecked")
    public void a(String url, Map<String, Object> params, final g.j0.b.d.b.a_2 holder) {
        String fullUrl = url;
        g.w.a.a.k_2 requestParams = new g.w.a.a.k_2();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (key != null && value != null)
                    requestParams.urlParamsWithObjects.put(key, value);
            }
        }
        g.w.a.a.f_2 responseHandler = new g.w.a.a.f_2() {

            @Override
            public void n(int statusCode, h.a.a.a.e_2[] headers, byte[] responseBody, Throwable throwable) {
                throwable.toString();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void o(int statusCode, h.a.a.a.e_2[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                Class type = (Class) ((ParameterizedType) holder.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                Object object = g.b.a.a_2.h(content, type);
                SearchMusicHolder searchHolder = (SearchMusicHolder) holder;
                String json = (String) object;
                try {
                    ArrayList<SongInfo> songs = SongParser.parse(new JSONObject(json));
                    searchHolder.owner.handler.post(new SearchResultsUpdater(searchHolder, songs));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        g.w.a.a.d_2 httpClient = client;
        h.a.a.a.n0.g.j_2 apacheClient = httpClient.a;
        h.a.a.a.r0.e_2 httpContext = httpClient.b;
        boolean urlEncodingEnabled = httpClient.i;
        String requestUrl = null;
        if (url != null) {
            if (urlEncodingEnabled) {
                try {
                    String decoded = URLDecoder.decode(url, "UTF-8");
                    URL parsed = new URL(decoded);
                    fullUrl = new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
                            parsed.getPath(), parsed.getQuery(), parsed.getRef()).toASCIIString();
                } catch (Exception ex) {
                    Log.e("AsyncHttpClient", "getUrlWithQueryString encoding URL", ex);
                }
            }
            LinkedList list = new LinkedList<>();
            for (Object item : requestParams.urlParams.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                list.add(new h.a.a.a.p0.l_2(key, value));
            }
            list.addAll(requestParams.a(null, requestParams.urlParamsWithObjects));
            String contentEncoding = requestParams.contentEncoding;
            // Build the encoded query string from all parameters
            StringBuilder builder = new StringBuilder();
            for (h.a.a.a.x pair : (LinkedList<h.a.a.a.x>) list) {
                String name = h.a.a.a.h0.p.c.b(pair.getName(), contentEncoding);
                String value = h.a.a.a.h0.p.c.b(pair.getValue(), contentEncoding);
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(name);
                if (value != null) {
                    builder.append("=");
                    builder.append(value);
                }
            }
            String query = builder.toString().trim();
            if (!query.equals("") && !query.equals("?")) {
                fullUrl = g.c.b.a.a_2.u(g.c.b.a.a_2.L(fullUrl).append(fullUrl.contains("?") ? "&" : "?").toString(), query);
            }
            requestUrl = fullUrl;
        }
        g.w.a.a.g_2 request = new g.w.a.a.g_2(requestUrl);
        if (responseHandler.k() && !responseHandler.j()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        responseHandler.s(request.w());
        responseHandler.t(request.t());
        g.w.a.a.e_2 asyncRequest = new g.w.a.a.e_2(apacheClient, httpContext, request, responseHandler);
        httpClient.h_3.submit(asyncRequest);
        new WeakReference<>(asyncRequest);
    }
}
