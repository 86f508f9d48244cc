// Stand-in for XFrame's XHttp (obfuscated name g.j0.b.d.b.c): holds the engine set by the application.
package g.j0.b.d.b;

public class c {
    /** the engine, set once in Application.onCreate */
    public static b a;
    /** the single instance */
    public static c b;
}
