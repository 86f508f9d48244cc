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
import p.c0;
import p.b0;
import p.d0;
import p.e0;
import p.f0;
import p.u;
import p.z;

public final class OkHttpRequester extends s.d.a.a.r.a_2 {
    public static OkHttpRequester instance;
    public static final String HEADER_VALUE = StringCrypt.decrypt("");
    public z client;

    public OkHttpRequester(z.b builder) {
        builder.b(30L, TimeUnit.SECONDS);
        builder.b = Proxy.NO_PROXY;
        this.client = new z(builder);
    }

    @Override
    public s.d.a.a.r.c a(s.d.a.a.r.b request) throws IOException, s.d.a.a.s.k_2 {

        String method = request.a;
        String url = request.b_3;
        Map<String, List<String>> headers = request.c;
        byte[] dataToSend = request.d;
        d0 body = dataToSend != null ? d0.create(null, dataToSend) : null;

        c0.a_2 requestBuilder = new c0.a_2();
        requestBuilder.d(method, body);

        // url
        requestBuilder.e(url);

        // headers
        requestBuilder.c.a(StringCrypt.decrypt(""), HEADER_VALUE);


        if (!TextUtils.isEmpty(null)) {
            String extraHeaderName = StringCrypt.decrypt("");
            requestBuilder.c.a(extraHeaderName, null);
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String headerKey = entry.getKey();
            final List<String> headerValueList = entry.getValue();
            if (headerValueList.size() > 1) {
                requestBuilder.c.c(headerKey);
                for (String headerValue : headerValueList) {
                    requestBuilder.c.a(headerKey, headerValue);
                }
            } else if (headerValueList.size() == 1) {
                String headerValue = headerValueList.get(0);
                requestBuilder.c(headerKey, headerValue);
            }
        }
        b0 call = (b0) client.a(requestBuilder.a());
        e0 response = call.b();
        if (response.d == 429) {
            response.close();
            String string = StringCrypt.decrypt("");
            throw new s.d.a.a.s.k_2(string, url);
        }
        f0 responseBody = response.h;
        String bodyAsString = responseBody != null ? responseBody.string() : null;

        // build the response object
        String finalUrl = response.b.a.i;
        final int status = response.d;
        final String statusLine = response.e;

        u responseHeaders = response.g_4;
        Objects.requireNonNull(responseHeaders);
        TreeMap<String, List<String>> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = responseHeaders.g(); i < size; i++) {
            String fieldName = responseHeaders.d(i).toLowerCase(Locale.US);
            List<String> valueList = headerMap.get(fieldName);
            if (valueList == null) {
                valueList = new ArrayList<>(2);
                headerMap.put(fieldName, valueList);
            }
            String value = responseHeaders.h(i);
            valueList.add(value);
        }

        return new s.d.a.a.r.c(status, statusLine, headerMap, bodyAsString, finalUrl);
    }
}
