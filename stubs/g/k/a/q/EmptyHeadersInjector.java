// Stand-in for AndroidVideoCache's EmptyHeadersInjector: no extra headers on origin requests.
package g.k.a.q;

import java.util.Collections;
import java.util.Map;

public class EmptyHeadersInjector {
    public Map<String, String> addHeaders(String url) {
        return Collections.emptyMap();
    }
}
