// Stand-in for XFrame's XHttp: holds the engine set by the application.
package g.j0.b.d.b;

public class XHttp {
    /** the engine, set once in Application.onCreate */
    public static IHttpEngine httpEngine;
    /** the single instance */
    public static XHttp instance;
}
