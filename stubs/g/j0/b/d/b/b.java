// Stand-in for XFrame's IHttpEngine (obfuscated name g.j0.b.d.b.b): the engine XHttp hands its requests to.
package g.j0.b.d.b;

import java.util.Map;

public interface b {
    /** get */
    void a(String url, Map<String, Object> params, a_2 callback);
}
