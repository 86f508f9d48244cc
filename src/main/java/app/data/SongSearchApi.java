package app.data;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.model.Reserved;
import app.util.SongUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongSearchApi {

    public static String searchUrl = StringCrypt.decrypt("");

    public static String baseUrl = StringCrypt.decrypt("");
    public static String apiKey = StringCrypt.decrypt("");

    public static String fetchPlayUrl(String id) throws Throwable {
        String apiUrl = baseUrl;
        g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(apiUrl);
        builder.b = SongSearchApi.class.getName();
        builder.c(StringCrypt.decrypt(""), apiKey);
        builder.c(StringCrypt.decrypt(""), id);
        g.d.a.e_2 httpResponse = new g.d.a.d_2<JSONArray>(builder).executeForJSONArray();
        if (!httpResponse.a()) {
            return null;
        }

        JSONArray jsons = (JSONArray) httpResponse.a;
        if (jsons != null && jsons.length() > 0) {
            JSONObject json = jsons.getJSONObject(0);
            if (json.has(StringCrypt.decrypt("")) && json.optJSONObject(StringCrypt.decrypt("")) != null) {
                JSONObject serp = json.getJSONObject(StringCrypt.decrypt(""));
                if (serp.has(StringCrypt.decrypt("")) && serp.optJSONArray(StringCrypt.decrypt("")) != null) {
                    JSONArray mainContent = serp.getJSONArray(StringCrypt.decrypt(""));
                    JSONObject content = mainContent.getJSONObject(0);
                    apiUrl = content.getString(StringCrypt.decrypt("")) + StringCrypt.decrypt("") + apiKey;
                    try {
                        g.d.a.d_2.d_3 linkBuilder = new g.d.a.d_2.d_3<>(apiUrl);
                        linkBuilder.b = Reserved.class.getName();
                        g.d.a.e_2 linkResponse = new g.d.a.d_2<JSONObject>(linkBuilder).f();
                        if (linkResponse.a()) {
                            JSONObject data = (JSONObject) linkResponse.a;
                            return data.getString(StringCrypt.decrypt(""));
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    public static ArrayList<SongInfo> searchSongs(String key) {
        try {
            String apiUrl = searchUrl;
            g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(apiUrl);
            builder.b = SongSearchApi.class.getName();
            builder.client = SongUtils.songApiClient;
            builder.c(StringCrypt.decrypt(""), apiKey);
            builder.c(StringCrypt.decrypt(""), key);

            g.d.a.e_2 httpResponse = new g.d.a.d_2<JSONObject>(builder).f();
            if (httpResponse.a()) {
                ArrayList<SongInfo> songInfos = new ArrayList<>();
                JSONArray data = ((JSONObject) httpResponse.a).getJSONArray(StringCrypt.decrypt(""));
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
