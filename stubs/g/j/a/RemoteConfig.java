// Stand-in for the app maker's remote-config SDK: plain, it has no config address, so nothing is fetched.
package g.j.a;

public class RemoteConfig {
    /** the one instance */
    public static RemoteConfig instance;
    /** the config address; none in this build */
    public static String configUrl = "";
    /** when the config was last asked for (ms) */
    public static long lastRequestTime;
    /** least time between two asks (ms) */
    public static long minimumRequestInterval = 12 * 60 * 1000L;
}
