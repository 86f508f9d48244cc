// Stand-in for Fast Android Networking's ANRequest with its Get/Post request builders, doing the work over OkHttp 3.
package g.d.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest<T> {
    private static final OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Map<Call, Object> running = new ConcurrentHashMap<>();

    private final String url;
    private final Object tag;
    private final String userAgent;
    private final Map<String, String> headers;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final OkHttpClient client;

    /** the response type asked for */
    public ResponseType responseType = ResponseType.STRING;
    /** the listener of an asynchronous request */
    public g.d.e.StringRequestListener stringRequestListener;

    public ANRequest(GetRequestBuilder builder) {
        this(builder.url, builder.tag, builder.userAgentString, builder.headers, builder.query, null, builder.client);
    }

    public ANRequest(PostRequestBuilder builder) {
        this(builder.url, builder.tag, null, builder.headers, null, builder.bodyParameters, builder.client);
    }

    private ANRequest(String url, Object tag, String userAgent, Map<String, String> headers, Map<String, String> query,
                Map<String, String> form, OkHttpClient client) {
        this.url = url;
        this.tag = tag;
        this.userAgent = userAgent;
        this.headers = headers;
        this.query = query;
        this.form = form;
        this.client = client != null ? client : defaultClient;
    }

    public g.d.a.ANResponse<T> executeForString() {
        responseType = ResponseType.STRING;
        return execute();
    }

    public g.d.a.ANResponse<T> executeForJSONObject() {
        responseType = ResponseType.JSON_OBJECT;
        return execute();
    }

    public g.d.a.ANResponse<T> executeForJSONArray() {
        responseType = ResponseType.JSON_ARRAY;
        return execute();
    }

    /** runs the request now and parses the body as {@link #responseType} says */
    @SuppressWarnings("unchecked")
    public g.d.a.ANResponse<T> execute() {
        Call call = null;
        try {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("Bad url: " + url);
            }
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            if (query != null) {
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(urlBuilder.build());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
            if (userAgent != null) {
                request.header("User-Agent", userAgent);
            }
            if (form != null) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
                request.post(body.build());
            }
            call = client.newCall(request.build());
            running.put(call, tag != null ? tag : call);
            try (Response response = call.execute()) {
                // Any non-2xx status becomes an IOException that names only the code, unlike Fast
                // Android Networking, whose ANError also carries the response code and body.
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                String text = response.body() != null ? response.body().string() : "";
                Object result;
                if (responseType == ResponseType.JSON_OBJECT) {
                    result = new JSONObject(text);
                } else if (responseType == ResponseType.JSON_ARRAY) {
                    result = new JSONArray(text);
                } else {
                    result = text;
                }
                return new g.d.a.ANResponse<>((T) result, null);
            }
        } catch (Throwable error) {
            return new g.d.a.ANResponse<>(null, error);
        } finally {
            if (call != null) {
                running.remove(call);
            }
        }
    }

    /** cancels the running requests made with this tag */
    public static void cancel(Object tag) {
        Set<Map.Entry<Call, Object>> entries = running.entrySet();
        for (Iterator<Map.Entry<Call, Object>> it = entries.iterator(); it.hasNext(); ) {
            Map.Entry<Call, Object> entry = it.next();
            if (entry.getValue().equals(tag)) {
                entry.getKey().cancel();
                it.remove();
            }
        }
    }

    public static class GetRequestBuilder<T> {
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        public Object tag;
        /** user agent */
        public String userAgentString;
        /** the OkHttp client to use */
        public OkHttpClient client;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder<T> setUserAgent(String userAgent) {
            userAgentString = userAgent;
            return this;
        }

        public GetRequestBuilder<T> addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public GetRequestBuilder<T> addQueryParameter(String name, String value) {
            query.put(name, value);
            return this;
        }
    }

    /** PostRequestBuilder: a form post */
    public static class PostRequestBuilder<T> {
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        Object tag;
        /** body parameters */
        public final HashMap<String, String> bodyParameters = new HashMap<>();
        /** the OkHttp client to use */
        public OkHttpClient client;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder<T> addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
