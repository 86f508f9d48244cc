/*
 * Immutable description of one HTTP call, fields stored as given; ApiClient passes null headers
 * and body for its GET.
 */
package app.http.client.request;

import java.util.Map;

public class Request {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final String body;

    public Request(String url, String method, Map<String, String> headers, String body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
