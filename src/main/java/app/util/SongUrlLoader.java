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

        if (!hasNetwork) {
            SongUtils.showLongToastRes(R.string.li);
        }

        if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);
            String songUrl = SongUrlResolver.resolveSongUrl(song.b);

            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);
            String songUrl = SongUrlResolver.resolveSongUrl(song.b);

            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songName = song.k;
            ArrayList<String> typeFilters = SongSearch.typeFilters;

            String songUrl = "";

            s.d.a.a.StreamingService service = h.a.a.a.n0.h.l_2.I(1);
            List<s.d.a.a.f_2> dataList = s.d.a.a.x.b.i(service, service.f().k(songName, typeFilters, "")).f();
            if (dataList != null && dataList.size() > 0) {
                s.d.a.a.f_2 first = dataList.get(0);
                songUrl = first.e();
            }

            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3) ||
                StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songUrl = "";

            try {
                songUrl = SongSearch.getSongUrl(song.k, hasRetried);
            } catch (Throwable t) {
                t.printStackTrace();
                if (t instanceof InterruptedIOException) {
                    throw t;
                }
                String error = t.getMessage();
                String query = song.k;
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
                String trimmed = app.util.SongUrlResolver.stripBeforeMarker(song.k);
                songUrl = app.util.SongUrlResolver.fetchSongUrl(trimmed);
                if (!TextUtils.isEmpty(songUrl)) {
                    MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
                }
            }
            if (TextUtils.isEmpty(songUrl)) {
                songUrl = SongUrlResolver.resolveSongUrl(song.k);
                if (!TextUtils.isEmpty(songUrl)) {
                    MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
                }
            }

            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songId = song.b;

            boolean proxyDetected = false;
            String songUrl = "";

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
                String requestUrl = new StringBuilder().append(Endpoints.gecimi).append("").toString();
                g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(requestUrl);
                builder.b = Endpoints.class.getName();
                builder.c(StringCrypt.decrypt(""), songId);
                g.d.a.d_2 request = new g.d.a.d_2<>(builder);
                g.d.a.e_2 response = request.f();
                String tag = StringCrypt.decrypt("");
                String msg = StringCrypt.decrypt("");

                if (response.a()) {
                    StringCrypt.decrypt("");
                    String body = StringCrypt.decrypt("") + response.a;
                    JSONObject jsonObject = ((JSONObject) response.a).getJSONObject(StringCrypt.decrypt(""));
                    songUrl = jsonObject.getString(StringCrypt.decrypt(""));
                }
            }

            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songId = song.b;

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
                if (StringCrypt.decrypt("").equals(encoding)) {
                    GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
                    InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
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
                connection.disconnect();
            }

            JSONObject json = new JSONObject(buffer.toString());
            JSONObject data = json.getJSONObject(StringCrypt.decrypt(""));
            String songUrl = data.getString(StringCrypt.decrypt(""));
            StringCrypt.decrypt("");

            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            StringBuilder urlBuilder = new StringBuilder().append(HeaderConfig.songUrlBase).append(song.b)
                    .append(StringCrypt.decrypt(""));
            String songId = song.b;
            String token = "";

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

            g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(requestUrl);
            builder.b = HeaderConfig.class.getName();
            builder.client = SongUtils.songApiClient;
            g.d.a.d_2 request = new g.d.a.d_2<>(builder);
            g.d.a.e_2 response = request.f();

            String songUrl = "";
            if (response.a()) {
                JSONObject songJson = (JSONObject) response.a;
                if (songJson.has(StringCrypt.decrypt(""))) {
                    String coverPath = songJson.getString(StringCrypt.decrypt(""));
                    String oldPrefix = StringCrypt.decrypt("");
                    coverPath = coverPath.replace(oldPrefix, "");
                    song.i(coverPath);
                }
                JSONArray bitratesArray = songJson.getJSONArray(StringCrypt.decrypt(""));
                songUrl = bitratesArray.getString(0);
            }

            String songUrlTag = StringCrypt.decrypt("");
            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
                return true;
            }
            SongUtils.showToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            String url = TimeFormatter.songLookupUrl;
            String songId = song.b;
            g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(url);
            builder.b = TimeFormatter.class.getName();
            builder.c(StringCrypt.decrypt(""), songId);
            builder.client = SongUtils.songApiClient;
            g.d.a.d_2 request = new g.d.a.d_2<>(builder);
            g.d.a.e_2 response = request.f();

            String songUrl = "";
            if (response.a()) {
                StringCrypt.decrypt("");
                String body = StringCrypt.decrypt("") + response.a;
                JSONObject json = (JSONObject) response.a;
                songUrl = json.getString(StringCrypt.decrypt(""));
            }

            StringCrypt.decrypt("");
            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
                return true;
            }
            SongUtils.showLongToastRes(R.string.ne);
            EventBus.getDefault().post(new PlayStateEvent(false, false, song));
            return false;

        } else if (StringCrypt.decrypt("").equals(song.l_3)) {
            SongUtils.showLongToastRes(R.string.m4);

            String songId = song.b;

            String songUrl = "";

            String apiUrl = StringCrypt.decrypt("") + songId + StringCrypt.decrypt("");
            g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(apiUrl);
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ConfigValues.lastSearchKeyword);
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.d_2 request = new g.d.a.d_2<>(builder);
            g.d.a.e_2 response = request.g();

            if (response.a()) {
                try {
                    String bodyStr = (String) response.a;
                    JSONObject json = new JSONObject(bodyStr);
                    JSONArray dataArray = json.getJSONArray(StringCrypt.decrypt(""));
                    JSONObject dataObj = dataArray.getJSONObject(0);
                    JSONObject mediaObj = dataObj.getJSONObject(StringCrypt.decrypt(""));
                    String mediaId = mediaObj.getString(StringCrypt.decrypt(""));

                    String serverUrl = StringCrypt.decrypt("");
                    String mediaLabel = StringCrypt.decrypt("");

                    g.d.a.d_2.d_3 serverBuilder = new g.d.a.d_2.d_3<>(serverUrl);
                    serverBuilder.c(StringCrypt.decrypt(""), mediaId);
                    serverBuilder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + ConfigValues.lastSearchKeyword);
                    serverBuilder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    g.d.a.d_2 serverRequest = new g.d.a.d_2<>(serverBuilder);
                    g.d.a.e_2 serverResponse = serverRequest.g();

                    if (serverResponse.a()) {
                        String serverBody = (String) serverResponse.a;
                        JSONObject serverJson = new JSONObject(serverBody);
                        String redirectUrl = serverJson.getString(StringCrypt.decrypt(""));

                        String urlType = StringCrypt.decrypt("");
                        URL redirect = new URL(redirectUrl);
                        HttpURLConnection conn = (HttpURLConnection) redirect.openConnection();
                        conn.setRequestMethod(StringCrypt.decrypt(""));
                        conn.setInstanceFollowRedirects(false);
                        conn.addRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        conn.addRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        conn.addRequestProperty(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        conn.connect();

                        String locationHeader = conn.getHeaderField(StringCrypt.decrypt(""));
                        conn.disconnect();
                        String locValue = StringCrypt.decrypt("");
                        songUrl = !TextUtils.isEmpty(locationHeader) ? locationHeader : redirectUrl;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            StringCrypt.decrypt("");
            if (!TextUtils.isEmpty(songUrl)) {
                song.p(songUrl);
                song.h(songUrl);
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
