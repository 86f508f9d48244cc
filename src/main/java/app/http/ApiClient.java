/*
 * Builds the search url from the search address, the URL-encoded query and, when a page is given,
 * a hidden separator with the encoded page; sends it as a GET through an HttpRequester; and turns
 * the JSON answer into SearchData. Each entry becomes a TrackItem when one of its fields equals a
 * hidden value and a ListItem otherwise, keeping only its url. Every failure leaves as an
 * HttpException, so callers handle one exception type.
 */
package app.http;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

import app.http.api.SearchApi;
import app.http.client.HttpRequester;
import app.http.client.request.Request;
import app.http.client.response.Response;
import app.http.model.ApiItem;
import app.http.model.ListItem;
import app.http.model.SearchData;
import app.http.model.TrackItem;
import app.music.StringCrypt;

// Client of the app's own search service: a GET of the search url, answered with a JSON list of track and playlist links
public class ApiClient {
    public static final String searchUrl = StringCrypt.decrypt("");

    public final HttpRequester requester = new HttpRequester(new TaskRunner());
    public final SearchApi api = new SearchApi() {
        @Override
        public SearchData search(String query, String page) throws HttpException {
            try {
                String url = searchUrl + URLEncoder.encode(query, "UTF-8");
                if (!TextUtils.isEmpty(page)) {
                    url += StringCrypt.decrypt("") + URLEncoder.encode(page, "UTF-8");
                }
                Response response = requester.execute(new Request(url, "GET", null, null));
                Object body = response.getData();
                // Data that is not a ResponseBody, null included, counts as no answer.
                if (!(body instanceof app.http.client.response.ResponseBody)) {
                    throw new HttpException("No answer from " + url);
                }
                JSONObject json = new JSONObject(((app.http.client.response.ResponseBody) body).content);
                SearchData data = new SearchData();
                // optJSONArray gives null when the key is missing or not an array; the loop
                // condition then stops at once and empty SearchData is returned.
                JSONArray list = json.optJSONArray(StringCrypt.decrypt(""));
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject entry = list.getJSONObject(i);
                    ApiItem item = StringCrypt.decrypt("").equals(entry.optString(StringCrypt.decrypt(""))) ? new TrackItem() : new ListItem();
                    // optString gives "" for a missing url instead of throwing.
                    item.url = entry.optString(StringCrypt.decrypt(""));
                    data.items.add(item);
                }
                return data;
            } catch (HttpException e) {
                // An HttpException from inside is rethrown unchanged, so its message is not
                // wrapped twice.
                throw e;
            } catch (Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // on.
                throw new HttpException(String.valueOf(t.getMessage()));
            }
        }
    };
}
