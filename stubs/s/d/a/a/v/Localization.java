// Plain stand-in for the NewPipe extractor's Localization (obfuscated name s.d.a.a.v.g_2).
package s.d.a.a.v;

public class Localization {
    /** DEFAULT */
    public static final Localization DEFAULT = new Localization("en", "GB");

    public final String language;
    public final String country;

    public Localization(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
