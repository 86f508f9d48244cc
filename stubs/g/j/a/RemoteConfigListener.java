// Stand-in for the app maker's remote-config SDK listener: plain, it keeps no config from an answer.
package g.j.a;

public class RemoteConfigListener implements g.d.e.StringRequestListener {
    /** the config the answer is for */
    public final RemoteConfig config;

    public RemoteConfigListener(RemoteConfig config) {
        this.config = config;
    }
}
