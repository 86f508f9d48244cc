// Plain stand-in for the NewPipe extractor's Response.
package s.d.a.a.r;

import java.util.List;
import java.util.Map;

/**
 * Public fields here; NewPipe's Response uses getters like responseCode().
 */
public class Response {
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final String body;
    public final String latestUrl;

    public Response(int code, String message, Map<String, List<String>> headers, String body, String latestUrl) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.latestUrl = latestUrl;
    }
}
