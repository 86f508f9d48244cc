// Stand-in for XFrame's IHttpEngine: the engine XHttp hands its requests to.
package g.j0.b.d.b;

import java.util.Map;

public interface IHttpEngine {
    void get(String url, Map<String, Object> params, HttpCallBack callback);
}
