package app.data;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.model.Reserved;
import app.util.SongUtils;

import net.exec.NetworkRunner;
import net.http.HttpExecutor;
import net.http.HttpResponse;
import net.http.ResponseType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongSearchApi {

    public static String searchUrl = StringCrypt.decrypt("");

    public static String baseUrl = StringCrypt.decrypt("");
    public static String apiKey = StringCrypt.decrypt("");

    public static String fetchPlayUrl(String id) throws Throwable {
        String apiUrl = baseUrl;
        HttpExecutor.HttpRequestBuilder builder = new HttpExecutor.HttpRequestBuilder(apiUrl);
        builder.tag = SongSearchApi.class.getName();
        builder.addParam(StringCrypt.decrypt(""), apiKey);
        builder.addParam(StringCrypt.decrypt(""), id);
        HttpExecutor<JSONArray> executor = new HttpExecutor<>(builder);
        executor.responseType = ResponseType.JSON_ARRAY;
        HttpResponse httpResponse = NetworkRunner.execute(executor);
        if (!httpResponse.isSuccess()) {
            return null;
        }

        JSONArray jsons = (JSONArray) httpResponse.data;
        if (jsons != null && jsons.length() > 0) {
            JSONObject json = jsons.getJSONObject(0);
            if (json.has(StringCrypt.decrypt("")) && json.optJSONObject(StringCrypt.decrypt("")) != null) {
                JSONObject serp = json.getJSONObject(StringCrypt.decrypt(""));
                if (serp.has(StringCrypt.decrypt("")) && serp.optJSONArray(StringCrypt.decrypt("")) != null) {
                    JSONArray mainContent = serp.getJSONArray(StringCrypt.decrypt(""));
                    JSONObject content = mainContent.getJSONObject(0);
                    apiUrl = content.getString(StringCrypt.decrypt("")) + StringCrypt.decrypt("") + apiKey;
                    try {
                        HttpExecutor.HttpRequestBuilder builder2 = new HttpExecutor.HttpRequestBuilder(apiUrl);
                        builder2.tag = Reserved.class.getName();
                        HttpExecutor<JSONObject> executor2 = new HttpExecutor<>(builder2);
                        HttpResponse response2 = executor2.executeJson();
                        if (response2.isSuccess()) {
                            JSONObject data = (JSONObject) response2.data;
                            return data.getString(StringCrypt.decrypt(""));
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                    }
                    return "";
                }
            }
        }
        return null;
    }

    public static ArrayList<SongInfo> searchSongs(String key) {
        try {
            String apiUrl = searchUrl;
            HttpExecutor.HttpRequestBuilder builder = new HttpExecutor.HttpRequestBuilder(apiUrl);
            builder.tag = SongSearchApi.class.getName();
            builder.client = SongUtils.unusedClient;
            builder.addParam(StringCrypt.decrypt(""), apiKey);
            builder.addParam(StringCrypt.decrypt(""), key);
            HttpExecutor<JSONObject> executor = new HttpExecutor<>(builder);

            HttpResponse httpResponse = executor.executeJson();
            if (httpResponse.isSuccess()) {
                ArrayList<SongInfo> songInfos = new ArrayList<>();
                JSONArray data = ((JSONObject) httpResponse.data).getJSONArray(StringCrypt.decrypt(""));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.getJSONObject(i);
                    SongInfo info = new SongInfo();
                    info.k(String.valueOf(json.getLong(StringCrypt.decrypt(""))));
                    info.o(json.getString(StringCrypt.decrypt("")));
                    info.q(StringCrypt.decrypt(""));
                    if (json.has(StringCrypt.decrypt("")) && json.opt(StringCrypt.decrypt("")) != null) {
                        info.i(json.getString(StringCrypt.decrypt("")));
                    }
                    if (json.has(StringCrypt.decrypt("")) && json.optJSONObject(StringCrypt.decrypt("")) != null) {
                        JSONObject artist = json.getJSONObject(StringCrypt.decrypt(""));
                        info.f(artist.getString(StringCrypt.decrypt("")));
                    }
                    info.h(StringCrypt.decrypt("")
                            + apiKey
                            + StringCrypt.decrypt("")
                            + info.b);
                    songInfos.add(info);
                }
                return songInfos;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }
}
