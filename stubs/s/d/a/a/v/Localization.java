// Plain stand-in for the NewPipe extractor's Localization.
package s.d.a.a.v;

public class Localization {
    public static final Localization DEFAULT = new Localization("en", "GB");

    public final String language;
    public final String country;

    public Localization(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
