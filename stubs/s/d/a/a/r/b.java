// Plain stand-in for the NewPipe extractor's Request (obfuscated name s.d.a.a.r.b).
package s.d.a.a.r;

import java.util.List;
import java.util.Map;

public class b {
    /** method */
    public final String a;
    /** url */
    public final String b_3;
    /** headers */
    public final Map<String, List<String>> c;
    /** body, or null */
    public final byte[] d;

    public b(String method, String url, Map<String, List<String>> headers, byte[] data) {
        this.a = method;
        this.b_3 = url;
        this.c = headers;
        this.d = data;
    }
}
