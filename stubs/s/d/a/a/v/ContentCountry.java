// Plain stand-in for the NewPipe extractor's ContentCountry (obfuscated name s.d.a.a.v.e_2).
package s.d.a.a.v;

public class ContentCountry {
    /** DEFAULT */
    public static final ContentCountry DEFAULT = new ContentCountry("GB");

    public final String code;

    public ContentCountry(String code) {
        this.code = code;
    }
}
