// Stand-in for the app maker's remote-config SDK listener (obfuscated g.j.a.c): plain, it keeps no config from an answer.
package g.j.a;

public class c implements g.d.e.StringRequestListener {
    /** the config the answer is for */
    public final d_2 config;

    public c(d_2 config) {
        this.config = config;
    }
}
