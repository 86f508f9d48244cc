// Plain stand-in for the NewPipe extractor's Localization (obfuscated name s.d.a.a.v.g_2).
package s.d.a.a.v;

public class g_2 {
    /** DEFAULT */
    public static final g_2 b_3 = new g_2("en", "GB");

    public final String language;
    public final String country;

    public g_2(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
