// Plain stand-in for the NewPipe extractor's Request.
package s.d.a.a.r;

import java.util.List;
import java.util.Map;

public class Request {
    /** method */
    public final String httpMethod;
    public final String url;
    public final Map<String, List<String>> headers;
    /** body, or null */
    public final byte[] dataToSend;

    public Request(String method, String url, Map<String, List<String>> headers, byte[] data) {
        this.httpMethod = method;
        this.url = url;
        this.headers = headers;
        this.dataToSend = data;
    }
}
