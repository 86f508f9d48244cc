/*
 * Resolves a playable URL for a SongInfo by branching on its source field, comparing it against
 * results of StringCrypt.decrypt, and giving each source its own lookup: a resolver call, a search
 * through the streaming library, HTTP requests with JSON parsing, or a request signed with a
 * hashed token. The lookups do blocking network I/O on the calling thread. On success the URL is
 * written into the song and true is returned. On failure a toast is shown, a PlayStateEvent with
 * both flags false is posted, and false is returned. An unmatched source returns false with no
 * toast or event.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import app.music.StringCrypt;
import app.data.Endpoints;
import app.data.HeaderConfig;
import app.data.ConfigValues;
import app.data.SongDetailApi;
import app.data.SongSearch;
import app.data.SongUrlResolver;
import app.data.TimeFormatter;
import app.event.PlayStateEvent;

public class SongUrlLoader {
    public static final int NO_RESULT = 0;

    /**
     * hasRetried is passed only to SongSearch.getSongUrl in the page-URL branch; the other
     * branches ignore it. Exceptions from HTTP and JSON steps that are not inside a local try
     * propagate to the caller.
     */
    public static boolean fetchSongUrl(SongInfo song, boolean hasRetried) throws Throwable {
        Context context = MusicApp.context;
        boolean hasNetwork;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCrypt.decrypt(""));
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            hasNetwork = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Throwable t) {
            t.printStackTrace();
            hasNetwork = false;
        }

        // A missing network only warns; the method does not return here, so the source lookup
        // below still runs.
        if (!hasNetwork) {
            SongUtils.showLongToastRes(R.string.li);
        }

        // The first two branches are identical: they resolve by songId and set only the song URL,
        // not the download URL as the later branches do.
        if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);
            String songUrl = SongUrlResolver.resolveSongUrl(song.songId);

            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);
            String songUrl = SongUrlResolver.resolveSongUrl(song.songId);

            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            // pageUrl is used here as a search query, not fetched; the first related item of the
            // search result becomes both the song URL and the download URL.
            String songName = song.pageUrl;
            ArrayList<String> typeFilters = SongSearch.typeFilters;

            String songUrl = "";

            s.d.a.a.StreamingService service = h.a.a.a.n0.h.NewPipe.getService(1);
            List<s.d.a.a.InfoItem> dataList = s.d.a.a.x.SearchInfo.getInfo(service, service.getSearchQHFactory().fromQuery(songName, typeFilters, "")).getRelatedItems();
            // A null or empty result list leaves songUrl empty and leads to the failure path.
            if (dataList != null && dataList.size() > 0) {
                s.d.a.a.InfoItem first = dataList.get(0);
                songUrl = first.getUrl();
            }

            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source) ||
                StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songUrl = "";

            try {
                songUrl = SongSearch.getSongUrl(song.pageUrl, hasRetried);
            } catch (Throwable t) {
                t.printStackTrace();
                // Interrupted I/O is rethrown and ends the whole lookup; any other failure is
                // reported to analytics with its message and the page URL, and the fallbacks below
                // still run.
                if (t instanceof InterruptedIOException) {
                    throw t;
                }
                String error = t.getMessage();
                String query = song.pageUrl;
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringCrypt.decrypt(""), error);
                    map.put(StringCrypt.decrypt(""), query);
                    Context ctx = MusicApp.context;
                    MobclickAgent.onEventObject(ctx, StringCrypt.decrypt(""), map);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(songUrl)) {
                // This is app.util.SongUrlResolver, not the imported app.data one; it gets the
                // trimmed page URL, while the third resolver gets the untrimmed one.
                String trimmed = app.util.SongUrlResolver.stripBeforeMarker(song.pageUrl);
                songUrl = app.util.SongUrlResolver.fetchSongUrl(trimmed);
                if (!TextUtils.isEmpty(songUrl)) {
                    // The second and third resolvers each log a separate analytics event when they
                    // succeed, so fallback hits can be counted.
                    MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
                }
            }
            if (TextUtils.isEmpty(songUrl)) {
                songUrl = SongUrlResolver.resolveSongUrl(song.pageUrl);
                if (!TextUtils.isEmpty(songUrl)) {
                    MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
                }
            }

            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songId = song.songId;

            boolean proxyDetected = false;
            String songUrl = "";

            // Reads two host/port pairs from system properties; a missing port falls back to a
            // decrypted default before parsing. If either host is non-empty with a positive port,
            // a toast is shown and no request is made, so the branch fails.
            try {
                String httpHost = System.getProperty(StringCrypt.decrypt(""));
                String httpPort = System.getProperty(StringCrypt.decrypt(""));
                if (httpPort == null) {
                    httpPort = StringCrypt.decrypt("");
                }
                int port = Integer.parseInt(httpPort);
                String httpsHost = System.getProperty(StringCrypt.decrypt(""));
                String httpsPortStr = System.getProperty(StringCrypt.decrypt(""));
                if (httpsPortStr == null) {
                    httpsPortStr = StringCrypt.decrypt("");
                }
                int httpsPort = Integer.parseInt(httpsPortStr);

                if ((!TextUtils.isEmpty(httpHost) && port > 0) ||
                        (!TextUtils.isEmpty(httpsHost) && httpsPort > 0)) {
                    SongUtils.showToastRes(R.string.kv);
                    proxyDetected = true;
                }
            } catch (Throwable t) {
                t.getMessage();
            }

            if (!proxyDetected) {
                // This is a synchronous GET to Endpoints.gecimi with songId as a query parameter;
                // a failed response leaves songUrl empty, while a missing JSON key throws
                // JSONException out of the method.
                String requestUrl = new StringBuilder().append(Endpoints.gecimi).append("").toString();
                g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(requestUrl);
                builder.tag = Endpoints.class.getName();
                builder.addQueryParameter(StringCrypt.decrypt(""), songId);
                g.d.a.ANRequest request = new g.d.a.ANRequest<>(builder);
                g.d.a.ANResponse response = request.executeForJSONObject();
                String tag = StringCrypt.decrypt("");
                String msg = StringCrypt.decrypt("");

                if (response.isSuccess()) {
                    StringCrypt.decrypt("");
                    String body = StringCrypt.decrypt("") + response.result;
                    JSONObject jsonObject = ((JSONObject) response.result).getJSONObject(StringCrypt.decrypt(""));
                    songUrl = jsonObject.getString(StringCrypt.decrypt(""));
                }
            }

            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songId = song.songId;

            // The request URL is songId appended to SongDetailApi.baseUrl, fetched with
            // HttpURLConnection using 20-second connect and read timeouts (20000 ms).
            String downloadUrl = new StringBuilder().append(SongDetailApi.baseUrl).append(songId).toString();
            URL targetUrl = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) targetUrl.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            connection.setRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            connection.connect();

            String encoding = connection.getContentEncoding();
            StringBuffer buffer = new StringBuffer();

            try {
                // When the content encoding equals the compared value, the body is unwrapped with
                // GZIPInputStream; otherwise it is read as is.
                if (StringCrypt.decrypt("").equals(encoding)) {
                    GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
                    InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    // readLine strips line terminators and the lines are appended without them,
                    // which JSON parsing does not need.
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) break;
                        String charsetName = StringCrypt.decrypt("");
                        byte[] bytes = line.getBytes(charsetName);
                        buffer.append(new String(bytes));
                    }
                    bufferedReader.close();
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) break;
                        String charsetName = StringCrypt.decrypt("");
                        byte[] bytes = line.getBytes(charsetName);
                        buffer.append(new String(bytes));
                    }
                    reader.close();
                }
            } finally {
                // disconnect runs even if reading fails, and the exception still propagates.
                connection.disconnect();
            }

            // There is no status check: an HTTP error makes getInputStream throw, and a body
            // without the expected keys throws JSONException, both out to the caller.
            JSONObject json = new JSONObject(buffer.toString());
            JSONObject data = json.getJSONObject(StringCrypt.decrypt(""));
            String songUrl = data.getString(StringCrypt.decrypt(""));
            StringCrypt.decrypt("");

            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            // The request URL is HeaderConfig.songUrlBase, then songId, then a decrypted segment,
            // then the hex token computed below.
            StringBuilder urlBuilder = new StringBuilder().append(HeaderConfig.songUrlBase).append(song.songId)
                    .append(StringCrypt.decrypt(""));
            String songId = song.songId;
            String token = "";

            // The token is the hex digest of songId plus a decrypted salt. Each byte is masked
            // with 255 to read it as unsigned, and a one-character hex string gets a decrypted
            // prefix. Example: byte -6 becomes 250, giving "fa"; byte 10 gives "a", which is then
            // prefixed.
            try {
                String algorithm = StringCrypt.decrypt("");
                MessageDigest md = MessageDigest.getInstance(algorithm);
                String salt = StringCrypt.decrypt("");
                byte[] digest = md.digest((songId + salt).getBytes());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    String hexStr = Integer.toHexString(b & 255);
                    if (hexStr.length() == 1) {
                        hexStr = StringCrypt.decrypt("") + hexStr;
                    }
                    hex.append(hexStr);
                }
                token = hex.toString();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            String requestUrl = urlBuilder.append(token).append("").toString();

            g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(requestUrl);
            builder.tag = HeaderConfig.class.getName();
            // This uses the shared SongUtils.songApiClient instead of the request library's
            // default client.
            builder.client = SongUtils.songApiClient;
            g.d.a.ANRequest request = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse response = request.executeForJSONObject();

            String songUrl = "";
            if (response.isSuccess()) {
                JSONObject songJson = (JSONObject) response.result;
                // If the response has the cover key, its value with a decrypted substring removed
                // becomes the song cover, even when no URL is found later.
                if (songJson.has(StringCrypt.decrypt(""))) {
                    String coverPath = songJson.getString(StringCrypt.decrypt(""));
                    String oldPrefix = StringCrypt.decrypt("");
                    coverPath = coverPath.replace(oldPrefix, "");
                    song.setSongCover(coverPath);
                }
                // The first array entry is taken; an empty or missing array throws JSONException
                // out of the method.
                JSONArray bitratesArray = songJson.getJSONArray(StringCrypt.decrypt(""));
                songUrl = bitratesArray.getString(0);
            }

            String songUrlTag = StringCrypt.decrypt("");
            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            // This branch shows the short toast on failure, while the others show the long one.
            SongUtils.showToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            String url = TimeFormatter.songLookupUrl;
            String songId = song.songId;
            // This is a synchronous GET to TimeFormatter.songLookupUrl with songId as a query
            // parameter on songApiClient, and the URL comes from a top-level string field of the
            // JSON reply.
            g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(url);
            builder.tag = TimeFormatter.class.getName();
            builder.addQueryParameter(StringCrypt.decrypt(""), songId);
            builder.client = SongUtils.songApiClient;
            g.d.a.ANRequest request = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse response = request.executeForJSONObject();

            String songUrl = "";
            if (response.isSuccess()) {
                StringCrypt.decrypt("");
                String body = StringCrypt.decrypt("") + response.result;
                JSONObject json = (JSONObject) response.result;
                songUrl = json.getString(StringCrypt.decrypt(""));
            }

            StringCrypt.decrypt("");
            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.source)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songId = song.songId;

            String songUrl = "";

            // This branch chains three requests: a string GET for songId, whose first data item
            // yields a media id; a second GET to a server URL with that id, which returns a URL;
            // and a final request to that URL with redirects turned off.
            String apiUrl = StringCrypt.decrypt("") + songId + StringCrypt.decrypt("");
            g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(apiUrl);
            // Both API requests send a header built from ConfigValues.lastSearchKeyword, so the
            // result depends on whatever that field holds when this runs.
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ConfigValues.lastSearchKeyword);
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.ANRequest request = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse response = request.executeForString();

            if (response.isSuccess()) {
                try {
                    String bodyStr = (String) response.result;
                    JSONObject json = new JSONObject(bodyStr);
                    JSONArray dataArray = json.getJSONArray(StringCrypt.decrypt(""));
                    // An empty data array or a missing key throws here and is caught below,
                    // leaving songUrl empty.
                    JSONObject dataObj = dataArray.getJSONObject(0);
                    JSONObject mediaObj = dataObj.getJSONObject(StringCrypt.decrypt(""));
                    String mediaId = mediaObj.getString(StringCrypt.decrypt(""));

                    String serverUrl = StringCrypt.decrypt("");
                    String mediaLabel = StringCrypt.decrypt("");

                    g.d.a.ANRequest.GetRequestBuilder serverBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(serverUrl);
                    serverBuilder.addQueryParameter(StringCrypt.decrypt(""), mediaId);
                    serverBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ConfigValues.lastSearchKeyword);
                    serverBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    g.d.a.ANRequest serverRequest = new g.d.a.ANRequest<>(serverBuilder);
                    g.d.a.ANResponse serverResponse = serverRequest.executeForString();

                    if (serverResponse.isSuccess()) {
                        String serverBody = (String) serverResponse.result;
                        JSONObject serverJson = new JSONObject(serverBody);
                        String redirectUrl = serverJson.getString(StringCrypt.decrypt(""));

                        String urlType = StringCrypt.decrypt("");
                        URL redirect = new URL(redirectUrl);
                        HttpURLConnection conn = (HttpURLConnection) redirect.openConnection();
                        conn.setRequestMethod(StringCrypt.decrypt(""));
                        // With redirects off, the connection stops at the first response, so its
                        // header can be read instead of following it to the target.
                        conn.setInstanceFollowRedirects(false);
                        conn.addRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        conn.addRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        conn.addRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        conn.connect();

                        String locationHeader = conn.getHeaderField(StringCrypt.decrypt(""));
                        conn.disconnect();
                        String locValue = StringCrypt.decrypt("");
                        // Example: if the header is missing or empty, the URL from the second
                        // response is used as is.
                        songUrl = !TextUtils.isEmpty(locationHeader) ? locationHeader : redirectUrl;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            StringCrypt.decrypt("");
            if (!TextUtils.isEmpty(songUrl)) {
                song.setSongUrl(songUrl);
                song.setDownloadUrl(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else {
            return false;
        }
    }
}
