package app.util;

import android.text.TextUtils;

import java.util.Random;

import org.json.JSONObject;

import app.music.StringCrypt;

public class SongUrlResolver {
    public static final String apiUrl;
    public static final String detailApiUrl;
    public static final String marker;
    public static final String urlPrefix;
    public static final String[] candidates = {StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};
    public static final Random random = new Random();
    public static final String TAG = SongUrlResolver.class.getSimpleName();

    static {
        apiUrl = StringCrypt.decrypt("");
        urlPrefix = StringCrypt.decrypt("");
        detailApiUrl = StringCrypt.decrypt("");
        marker = StringCrypt.decrypt("");
    }

    public static String fetchSongUrl(String songLink) {
        try {
            JSONObject nestedJson;
            StringCrypt.decrypt("");
            String candidate = pickRandomCandidate();
            g.d.a.d_2.e_2 postRequestBuilder = new g.d.a.d_2.e_2<>(apiUrl);
            postRequestBuilder.h = SongUtils.songApiClient;
            postRequestBuilder.d.put(StringCrypt.decrypt(""), urlPrefix + songLink);
            postRequestBuilder.d.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            postRequestBuilder.a(StringCrypt.decrypt(""), candidate);
            postRequestBuilder.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            postRequestBuilder.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            postRequestBuilder.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.e_2 response = new g.d.a.d_2<>(postRequestBuilder).g();
            if (response.a()) {
                JSONObject responseJson = new JSONObject((String) response.a);
                String string = responseJson.getString(StringCrypt.decrypt(""));
                JSONObject dataJson = responseJson.getJSONObject(StringCrypt.decrypt(""));
                JSONObject entriesJson = dataJson.getJSONObject(StringCrypt.decrypt(""));
                String firstId = entriesJson.getJSONObject(entriesJson.names().getString(0)).getString(StringCrypt.decrypt(""));
                // Optional second id, tried when the first one gives no result
                String fallbackId = "";
                try {
                    JSONObject optJSONObject = dataJson.optJSONObject(StringCrypt.decrypt(""));
                    if (optJSONObject != null && (nestedJson = optJSONObject.optJSONObject(StringCrypt.decrypt(""))) != null) {
                        fallbackId = nestedJson.getString(StringCrypt.decrypt(""));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                g.d.a.d_2.e_2 postRequestBuilder2 = new g.d.a.d_2.e_2<>(detailApiUrl);
                postRequestBuilder2.h = SongUtils.songApiClient;
                postRequestBuilder2.d.put(StringCrypt.decrypt(""), firstId);
                postRequestBuilder2.d.put(StringCrypt.decrypt(""), string);
                postRequestBuilder2.a(StringCrypt.decrypt(""), candidate);
                postRequestBuilder2.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                postRequestBuilder2.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                postRequestBuilder2.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.e_2 response2 = new g.d.a.d_2<>(postRequestBuilder2).g();
                if (response2.a()) {
                    JSONObject detailJson = new JSONObject((String) response2.a);
                    if (detailJson.has(StringCrypt.decrypt(""))) {
                        return detailJson.getString(StringCrypt.decrypt(""));
                    }
                    if (!TextUtils.isEmpty(fallbackId)) {
                        g.d.a.d_2.e_2 postRequestBuilder3 = new g.d.a.d_2.e_2<>(detailApiUrl);
                        postRequestBuilder3.h = SongUtils.songApiClient;
                        postRequestBuilder3.d.put(StringCrypt.decrypt(""), fallbackId);
                        postRequestBuilder3.d.put(StringCrypt.decrypt(""), string);
                        postRequestBuilder3.a(StringCrypt.decrypt(""), candidate);
                        postRequestBuilder3.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        postRequestBuilder3.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        postRequestBuilder3.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        g.d.a.e_2 response3 = new g.d.a.d_2<>(postRequestBuilder3).g();
                        if (response3.a()) {
                            JSONObject fallbackJson = new JSONObject((String) response3.a);
                            if (fallbackJson.has(StringCrypt.decrypt(""))) {
                                return fallbackJson.getString(StringCrypt.decrypt(""));
                            }
                        }
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return "";
    }

    public static String pickRandomCandidate() {
        try {
            return candidates[random.nextInt(candidates.length)];
        } catch (Throwable th) {
            th.printStackTrace();
            return candidates[0];
        }
    }

    public static String stripBeforeMarker(String text) {
        try {
            int index = text.indexOf(marker);
            return index < 0 ? text : text.substring(index + 3);
        } catch (Throwable th) {
            th.getMessage();
            return text;
        }
    }
}
