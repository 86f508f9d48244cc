/*
 * Resolves a song id to a playable URL using two strategies in turn. The first is a GET to
 * resolveUrlBase plus the id with six headers, which scans the response items for one whose field
 * equals a fixed value and takes the first string of its first entry. If that leaves the URL
 * empty, including after an exception, a form POST to postUrl is tried and the first element
 * flagged true supplies the URL. A different Umeng event is logged depending on which strategy
 * found the URL. The result is "" when both fail.
 */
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

    /**
     * Returns "" rather than null when nothing is found. app.util.SongUrlResolver is a separate
     * class with the same simple name, so it is referred to by its full name below.
     */
    public static String resolveSongUrl(String id) {
        String url = "";
        try {
            StringCrypt.decrypt("");
            String requestUrl = resolveUrlBase + id;
            g.d.a.ANRequest.GetRequestBuilder<String> builder = new g.d.a.ANRequest.GetRequestBuilder<>(requestUrl);
            // This header value places the id between two fixed pieces, so it differs for every
            // song.
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + id + StringCrypt.decrypt(""));
            // A fresh candidate is picked for each call, so repeated lookups of the same id can
            // send different values.
            builder.addHeaders(StringCrypt.decrypt(""), app.util.SongUrlResolver.pickRandomCandidate());
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.ANRequest<String> executor = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse<String> response = executor.executeForString();
            if (response.isSuccess()) {
                JSONObject jsonContent = new JSONObject(response.result);
                // optJSONObject and optJSONArray let a response without these keys fall through to
                // the POST strategy instead of throwing.
                JSONObject data = jsonContent.optJSONObject(StringCrypt.decrypt(""));
                if (data != null) {
                    JSONArray items = data.optJSONArray(StringCrypt.decrypt(""));
                    if (items != null && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            // getString throws if an item lacks the compared key, which abandons
                            // this strategy through the catch below and moves on to the POST.
                            if (StringCrypt.decrypt("").equals(item.getString(StringCrypt.decrypt("")))) {
                                JSONArray urls = item.getJSONArray(StringCrypt.decrypt(""));
                                // Takes the first element of the first entry's inner array and
                                // ignores any others. An empty array throws and leads to the
                                // fallback.
                                url = urls.getJSONObject(0).getJSONArray(StringCrypt.decrypt("")).getString(0);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Swallowing the error here keeps the fallback reachable when the first strategy
            // fails.
            e.printStackTrace();
        }
        // Fall back to the form request when the first lookup found nothing
        if (TextUtils.isEmpty(url)) {
            url = "";
            StringCrypt.decrypt("");
            try {
                String requestUrl = postUrl;
                g.d.a.ANRequest.PostRequestBuilder<String> builder = new g.d.a.ANRequest.PostRequestBuilder<>(requestUrl);
                builder.bodyParameters.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                // The form also carries a randomly picked candidate, chosen independently of the
                // one used in the headers above.
                builder.bodyParameters.put(StringCrypt.decrypt(""), app.util.SongUrlResolver.pickRandomCandidate());
                builder.bodyParameters.put(StringCrypt.decrypt(""), id);
                builder.bodyParameters.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.bodyParameters.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.bodyParameters.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                builder.bodyParameters.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.ANRequest<String> executor = new g.d.a.ANRequest<>(builder);
                g.d.a.ANResponse<String> response = executor.executeForString();
                // This returns early, so no event is logged when the POST itself fails.
                if (!response.isSuccess()) {
                    return "";
                }

                JSONObject content = new JSONObject(response.result);
                JSONArray data = content.getJSONArray(StringCrypt.decrypt(""));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.getJSONObject(i);
                    // optBoolean gives false for a missing or non-boolean flag, so such elements
                    // are skipped. The first flagged element wins.
                    if (json.optBoolean(StringCrypt.decrypt(""))) {
                        url = json.getString(StringCrypt.decrypt(""));
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Logs the fallback-success event only when the POST produced a URL. A total failure
            // logs nothing.
            if (!TextUtils.isEmpty(url)) {
                MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
            }
        } else {
            // Logs a separate event when the first strategy succeeded, so the two paths can be
            // counted apart.
            MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
        }
        return url;
    }
}
