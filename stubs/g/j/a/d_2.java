// Stand-in for the app maker's remote-config SDK (obfuscated g.j.a.d_2): plain, it has no config address, so nothing is fetched.
package g.j.a;

public class d_2 {
    /** the one instance */
    public static d_2 g_4;
    /** the config address; none in this build */
    public static String a = "";
    /** when the config was last asked for (ms) */
    public static long c;
    /** least time between two asks (ms) */
    public static long d = 12 * 60 * 1000L;
}
