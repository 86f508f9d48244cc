/*
 * Resolves a song link to a download URL by chaining POST requests on SongUtils.songApiClient. The
 * first request sends the link with urlPrefix in front and returns a string value plus a map of
 * entries. The id of the first entry, and then an optional fallback id, are each sent with that
 * string value to the detail endpoint. The first reply that carries the expected field gives the
 * result; any failed request, parse error or missing field ends in an empty string. All requests
 * in one call share one header value picked at random from candidates, and every fixed string
 * comes from StringCrypt when the class loads.
 */
package app.util;

import android.text.TextUtils;

import java.util.Random;

import org.json.JSONObject;

import app.music.StringCrypt;

public class SongUrlResolver {
    /**
     * Set once in the static block below; apiUrl takes the first request, and detailApiUrl takes
     * the second and third.
     */
    public static final String apiUrl;
    public static final String detailApiUrl;
    /**
     * Searched for by stripBeforeMarker, which then skips three characters from where it starts.
     */
    public static final String marker;
    /**
     * Put in front of the song link in the body of the first request.
     */
    public static final String urlPrefix;
    /**
     * Eight candidate header values; one is chosen per fetchSongUrl call and reused for every
     * request of that call.
     */
    public static final String[] candidates = {StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};
    public static final Random random = new Random();
    public static final String TAG = SongUrlResolver.class.getSimpleName();

    static {
        apiUrl = StringCrypt.decrypt("");
        urlPrefix = StringCrypt.decrypt("");
        detailApiUrl = StringCrypt.decrypt("");
        marker = StringCrypt.decrypt("");
    }

    /**
     * Returns the resolved URL, or an empty string when any step fails or a reply lacks the
     * expected field; every Throwable is caught, so it never throws.
     */
    public static String fetchSongUrl(String songLink) {
        try {
            JSONObject nestedJson;
            StringCrypt.decrypt("");
            // Picked once, so the first request and both detail requests carry the same header
            // value.
            String candidate = pickRandomCandidate();
            g.d.a.ANRequest.PostRequestBuilder postRequestBuilder = new g.d.a.ANRequest.PostRequestBuilder<>(apiUrl);
            postRequestBuilder.client = SongUtils.songApiClient;
            postRequestBuilder.bodyParameters.put(StringCrypt.decrypt(""), urlPrefix + songLink);
            postRequestBuilder.bodyParameters.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            postRequestBuilder.addHeaders(StringCrypt.decrypt(""), candidate);
            postRequestBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            postRequestBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            postRequestBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // executeForString waits for the reply; an unsuccessful response skips straight to the
            // empty-string return at the end.
            g.d.a.ANResponse response = new g.d.a.ANRequest<>(postRequestBuilder).executeForString();
            if (response.isSuccess()) {
                JSONObject responseJson = new JSONObject((String) response.result);
                // This value from the first reply is sent again as a body field in each detail
                // request.
                String string = responseJson.getString(StringCrypt.decrypt(""));
                JSONObject dataJson = responseJson.getJSONObject(StringCrypt.decrypt(""));
                JSONObject entriesJson = dataJson.getJSONObject(StringCrypt.decrypt(""));
                // An entries object with no keys makes names() null, so this line throws and the
                // whole call returns an empty string.
                String firstId = entriesJson.getJSONObject(entriesJson.names().getString(0)).getString(StringCrypt.decrypt(""));
                // Optional second id, tried when the first one gives no result
                String fallbackId = "";
                // Own try block, so a missing or malformed fallback leaves fallbackId empty
                // without ending the main lookup.
                try {
                    JSONObject optJSONObject = dataJson.optJSONObject(StringCrypt.decrypt(""));
                    if (optJSONObject != null && (nestedJson = optJSONObject.optJSONObject(StringCrypt.decrypt(""))) != null) {
                        fallbackId = nestedJson.getString(StringCrypt.decrypt(""));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                g.d.a.ANRequest.PostRequestBuilder postRequestBuilder2 = new g.d.a.ANRequest.PostRequestBuilder<>(detailApiUrl);
                postRequestBuilder2.client = SongUtils.songApiClient;
                postRequestBuilder2.bodyParameters.put(StringCrypt.decrypt(""), firstId);
                postRequestBuilder2.bodyParameters.put(StringCrypt.decrypt(""), string);
                postRequestBuilder2.addHeaders(StringCrypt.decrypt(""), candidate);
                postRequestBuilder2.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                postRequestBuilder2.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                postRequestBuilder2.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.ANResponse response2 = new g.d.a.ANRequest<>(postRequestBuilder2).executeForString();
                if (response2.isSuccess()) {
                    JSONObject detailJson = new JSONObject((String) response2.result);
                    // A successful reply without the field falls through to the fallback id, if
                    // one was found.
                    if (detailJson.has(StringCrypt.decrypt(""))) {
                        return detailJson.getString(StringCrypt.decrypt(""));
                    }
                    // The third request repeats the second with the fallback id in place of the
                    // first id.
                    if (!TextUtils.isEmpty(fallbackId)) {
                        g.d.a.ANRequest.PostRequestBuilder postRequestBuilder3 = new g.d.a.ANRequest.PostRequestBuilder<>(detailApiUrl);
                        postRequestBuilder3.client = SongUtils.songApiClient;
                        postRequestBuilder3.bodyParameters.put(StringCrypt.decrypt(""), fallbackId);
                        postRequestBuilder3.bodyParameters.put(StringCrypt.decrypt(""), string);
                        postRequestBuilder3.addHeaders(StringCrypt.decrypt(""), candidate);
                        postRequestBuilder3.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        postRequestBuilder3.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        postRequestBuilder3.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        g.d.a.ANResponse response3 = new g.d.a.ANRequest<>(postRequestBuilder3).executeForString();
                        if (response3.isSuccess()) {
                            JSONObject fallbackJson = new JSONObject((String) response3.result);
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

    /**
     * nextInt(8) gives an index from 0 to 7, always within the array; if anything throws, the
     * first entry is returned.
     */
    public static String pickRandomCandidate() {
        try {
            return candidates[random.nextInt(candidates.length)];
        } catch (Throwable th) {
            th.printStackTrace();
            return candidates[0];
        }
    }

    /**
     * Returns the text after the first match of marker, skipping three characters from the match;
     * for example, a match at index 3 returns substring(6). Text without the marker comes back
     * unchanged, and a null text throws inside the try and is returned as given.
     */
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
