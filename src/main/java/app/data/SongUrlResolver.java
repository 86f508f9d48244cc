package app.data;

import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;


import org.json.JSONArray;
import org.json.JSONObject;

public class SongUrlResolver {
    public static final String resolveUrlBase = StringCrypt.decrypt("");
    public static final String postUrl = StringCrypt.decrypt("");
    public static final String TAG = SongUrlResolver.class.getSimpleName();

    public static String resolveSongUrl(String id) {
        String url = "";
        try {
            StringCrypt.decrypt("");
            String requestUrl = resolveUrlBase + id;
            g.d.a.d_2.d_3<String> builder = new g.d.a.d_2.d_3<>(requestUrl);
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + id + StringCrypt.decrypt(""));
            builder.b(StringCrypt.decrypt(""), app.util.SongUrlResolver.pickRandomCandidate());
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.d_2<String> executor = new g.d.a.d_2<>(builder);
            g.d.a.e_2<String> response = executor.g();
            if (response.a()) {
                JSONObject jsonContent = new JSONObject(response.a);
                JSONObject data = jsonContent.optJSONObject(StringCrypt.decrypt(""));
                if (data != null) {
                    JSONArray items = data.optJSONArray(StringCrypt.decrypt(""));
                    if (items != null && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            if (StringCrypt.decrypt("").equals(item.getString(StringCrypt.decrypt("")))) {
                                JSONArray urls = item.getJSONArray(StringCrypt.decrypt(""));
                                url = urls.getJSONObject(0).getJSONArray(StringCrypt.decrypt("")).getString(0);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Fall back to the form request when the first lookup found nothing
        if (TextUtils.isEmpty(url)) {
            url = "";
            StringCrypt.decrypt("");
            try {
                String requestUrl = postUrl;
                g.d.a.d_2.e_2<String> builder = new g.d.a.d_2.e_2<>(requestUrl);
                builder.d.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.d.put(StringCrypt.decrypt(""), app.util.SongUrlResolver.pickRandomCandidate());
                builder.d.put(StringCrypt.decrypt(""), id);
                builder.d.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.d.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.d.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.d.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.d_2<String> executor = new g.d.a.d_2<>(builder);
                g.d.a.e_2<String> response = executor.g();
                if (!response.a()) {
                    return "";
                }

                JSONObject content = new JSONObject(response.a);
                JSONArray data = content.getJSONArray(StringCrypt.decrypt(""));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.getJSONObject(i);
                    if (json.optBoolean(StringCrypt.decrypt(""))) {
                        url = json.getString(StringCrypt.decrypt(""));
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(url)) {
                MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
            }
        } else {
            MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
        }
        return url;
    }
}
