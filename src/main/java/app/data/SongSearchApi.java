/*
 * Searches songs and looks up a play URL through an HTTP API keyed by apiKey. searchSongs sends
 * the key and the search text as query parameters to searchUrl and maps each returned element to a
 * SongInfo whose download URL embeds apiKey and the song id. fetchPlayUrl takes two steps: it
 * reads a link out of the first array element of one response, appends apiKey, requests that link
 * and returns one string field of the result. The three endpoint fields are public and mutable, so
 * changing them affects every later call.
 */
package app.data;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.model.Reserved;
import app.util.SongUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongSearchApi {

    /**
     * Filled from StringCrypt.decrypt when the class loads. Not final, so callers can reassign it.
     */
    public static String searchUrl = StringCrypt.decrypt("");

    public static String baseUrl = StringCrypt.decrypt("");
    public static String apiKey = StringCrypt.decrypt("");

    /**
     * Returns null whenever a response fails or the expected keys are absent. Errors from the
     * first request and from parsing its result are thrown to the caller, while errors from the
     * second request are swallowed.
     */
    public static String fetchPlayUrl(String id) throws Throwable {
        String apiUrl = baseUrl;
        g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(apiUrl);
        builder.tag = SongSearchApi.class.getName();
        builder.addQueryParameter(StringCrypt.decrypt(""), apiKey);
        builder.addQueryParameter(StringCrypt.decrypt(""), id);
        g.d.a.ANResponse httpResponse = new g.d.a.ANRequest<JSONArray>(builder).executeForJSONArray();
        if (!httpResponse.isSuccess()) {
            return null;
        }

        JSONArray jsons = (JSONArray) httpResponse.result;
        // Only the first array element is examined. A null or empty array gives null.
        if (jsons != null && jsons.length() > 0) {
            JSONObject json = jsons.getJSONObject(0);
            // Both checks are needed: has confirms the key exists, and optJSONObject rejects a
            // value that is not an object, such as JSON null.
            if (json.has(StringCrypt.decrypt("")) && json.optJSONObject(StringCrypt.decrypt("")) != null) {
                JSONObject serp = json.getJSONObject(StringCrypt.decrypt(""));
                if (serp.has(StringCrypt.decrypt("")) && serp.optJSONArray(StringCrypt.decrypt("")) != null) {
                    JSONArray mainContent = serp.getJSONArray(StringCrypt.decrypt(""));
                    // This sits outside the inner try, so an empty array here throws straight to
                    // the caller instead of returning null.
                    JSONObject content = mainContent.getJSONObject(0);
                    // The second URL is the link taken from the response, then a fixed piece, then
                    // apiKey.
                    apiUrl = content.getString(StringCrypt.decrypt("")) + StringCrypt.decrypt("") + apiKey;
                    try {
                        g.d.a.ANRequest.GetRequestBuilder linkBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(apiUrl);
                        // The second request is tagged with Reserved's class name, not this
                        // class's, so the two requests carry different tags.
                        linkBuilder.tag = Reserved.class.getName();
                        g.d.a.ANResponse linkResponse = new g.d.a.ANRequest<JSONObject>(linkBuilder).executeForJSONObject();
                        if (linkResponse.isSuccess()) {
                            JSONObject data = (JSONObject) linkResponse.result;
                            return data.getString(StringCrypt.decrypt(""));
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                    }
                    // Reached when the second response fails or throws.
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns null on a failed response or any Throwable, and an empty list when the data array is
     * empty. One malformed element throws and discards the whole result.
     */
    public static ArrayList<SongInfo> searchSongs(String key) {
        try {
            String apiUrl = searchUrl;
            g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(apiUrl);
            builder.tag = SongSearchApi.class.getName();
            // Unlike fetchPlayUrl, this request uses SongUtils.songApiClient as its client.
            builder.client = SongUtils.songApiClient;
            builder.addQueryParameter(StringCrypt.decrypt(""), apiKey);
            builder.addQueryParameter(StringCrypt.decrypt(""), key);

            g.d.a.ANResponse httpResponse = new g.d.a.ANRequest<JSONObject>(builder).executeForJSONObject();
            if (httpResponse.isSuccess()) {
                ArrayList<SongInfo> songInfos = new ArrayList<>();
                JSONArray data = ((JSONObject) httpResponse.result).getJSONArray(StringCrypt.decrypt(""));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.getJSONObject(i);
                    SongInfo info = new SongInfo();
                    // The id is read as a number and turned into text, so 12345 becomes "12345".
                    info.setSongId(String.valueOf(json.getLong(StringCrypt.decrypt(""))));
                    info.setSongName(json.getString(StringCrypt.decrypt("")));
                    info.setSource(StringCrypt.decrypt(""));
                    // The cover is optional; has plus a non-null opt skip elements where it is
                    // missing or is JSON null.
                    if (json.has(StringCrypt.decrypt("")) && json.opt(StringCrypt.decrypt("")) != null) {
                        info.setSongCover(json.getString(StringCrypt.decrypt("")));
                    }
                    // The album name is read from a nested object and set only when that value
                    // really is an object.
                    if (json.has(StringCrypt.decrypt("")) && json.optJSONObject(StringCrypt.decrypt("")) != null) {
                        JSONObject artist = json.getJSONObject(StringCrypt.decrypt(""));
                        info.setAlbumName(artist.getString(StringCrypt.decrypt("")));
                    }
                    // Reads info.songId, so it must come after setSongId above. The resulting URL
                    // is fixed pieces with apiKey and the song id between them.
                    info.setDownloadUrl(StringCrypt.decrypt("")
                            + apiKey
                            + StringCrypt.decrypt("")
                            + info.songId);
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
