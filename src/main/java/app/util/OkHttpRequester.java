/*
 * Adapts an OkHttpClient to the Downloader base class. execute turns a request into an OkHttp
 * request, runs it synchronously on the calling thread, and converts the reply into a Response
 * with the body read as a string. A fixed header goes on first, then the caller's headers are
 * applied on top. Status 429 becomes a ReCaptchaException instead of a response.
 */
package app.util;

import android.text.TextUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.music.StringCrypt;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpRequester extends s.d.a.a.r.Downloader {
    public static OkHttpRequester instance;
    public static final String HEADER_VALUE = StringCrypt.decrypt("");
    public OkHttpClient client;

    /**
     * Sets a 30-second read timeout and a direct connection over whatever the builder had. Other
     * builder settings, such as interceptors, carry into the built client.
     */
    public OkHttpRequester(OkHttpClient.Builder builder) {
        builder.readTimeout(30L, TimeUnit.SECONDS);
        // NO_PROXY makes every connection direct, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);
        this.client = builder.build();
    }

    @Override
    public s.d.a.a.r.Response execute(s.d.a.a.r.Request request) throws IOException, s.d.a.a.s.ReCaptchaException {

        String method = request.httpMethod;
        String url = request.url;
        Map<String, List<String>> headers = request.headers;
        byte[] dataToSend = request.dataToSend;
        // Without data the body is null. OkHttp's Request.Builder.method throws
        // IllegalArgumentException when a method that requires a body, such as POST, gets null.
        RequestBody body = dataToSend != null ? RequestBody.create(null, dataToSend) : null;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method(method, body);

        // url
        requestBuilder.url(url);

        // headers
        requestBuilder.addHeader(StringCrypt.decrypt(""), HEADER_VALUE);


        if (!TextUtils.isEmpty(null)) {
            String extraHeaderName = StringCrypt.decrypt("");
            requestBuilder.addHeader(extraHeaderName, null);
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String headerKey = entry.getKey();
            final List<String> headerValueList = entry.getValue();
            // With several values, any earlier header of that name is removed and each value is
            // added, so all of them are sent. One value replaces through header(). An empty list
            // is skipped and leaves any earlier value in place.
            if (headerValueList.size() > 1) {
                requestBuilder.removeHeader(headerKey);
                for (String headerValue : headerValueList) {
                    requestBuilder.addHeader(headerKey, headerValue);
                }
            } else if (headerValueList.size() == 1) {
                String headerValue = headerValueList.get(0);
                requestBuilder.header(headerKey, headerValue);
            }
        }
        Call call = client.newCall(requestBuilder.build());
        Response response = call.execute();
        if (response.code() == 429) {
            // Closed before throwing so the connection is released; the body is never read on this
            // path.
            response.close();
            String message = StringCrypt.decrypt("");
            throw new s.d.a.a.s.ReCaptchaException(message, url);
        }
        ResponseBody responseBody = response.body();
        // string() reads the whole body into memory and closes it.
        String bodyAsString = responseBody != null ? responseBody.string() : null;

        // build the response object
        String finalUrl = response.request().url().toString();
        final int status = response.code();
        final String statusLine = response.message();

        Headers responseHeaders = response.headers();
        Objects.requireNonNull(responseHeaders);
        // Names are lowercased and the map ignores case, so "Set-Cookie" and "set-cookie" lines
        // end up in one list in the order they arrived.
        TreeMap<String, List<String>> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            String fieldName = responseHeaders.name(i).toLowerCase(Locale.US);
            List<String> valueList = headerMap.get(fieldName);
            if (valueList == null) {
                valueList = new ArrayList<>(2);
                headerMap.put(fieldName, valueList);
            }
            String value = responseHeaders.value(i);
            valueList.add(value);
        }

        return new s.d.a.a.r.Response(status, statusLine, headerMap, bodyAsString, finalUrl);
    }
}
