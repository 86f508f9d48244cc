package app.data;

import android.text.TextUtils;

import com.bravavel.freedownload.MusicApp;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;
import app.util.CandidatePicker;

import net.http.HttpExecutor;
import net.http.HttpResponse;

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
            HttpExecutor.HttpRequestBuilder builder = new HttpExecutor.HttpRequestBuilder<>(requestUrl);
            builder.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt("") + id + StringCrypt.decrypt(""));
            builder.addHeader(StringCrypt.decrypt(""), CandidatePicker.pickRandomCandidate());
            builder.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            HttpExecutor<String> executor = new HttpExecutor<String>(builder);
            HttpResponse response = executor.executeString();
            if (response.isSuccess()) {
                JSONObject jsonContent = new JSONObject((String) response.data);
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
                HttpExecutor.PostRequestBuilder builder = new HttpExecutor.PostRequestBuilder<>(requestUrl);
                builder.addPostParam(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.addPostParam(StringCrypt.decrypt(""), CandidatePicker.pickRandomCandidate());
                builder.postParams.put(StringCrypt.decrypt(""), id);
                builder.addPostParam(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.addPostParam(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.addPostParam(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.addPostParam(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                HttpExecutor<String> executor = new HttpExecutor<String>(builder);
                HttpResponse response = executor.executeString();
                if (!response.isSuccess()) {
                    return "";
                }

                JSONObject content = new JSONObject((String) response.data);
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
