// Plain stand-in for the NewPipe extractor's ContentCountry.
package s.d.a.a.v;

public class ContentCountry {
    public static final ContentCountry DEFAULT = new ContentCountry("GB");

    public final String code;

    public ContentCountry(String code) {
        this.code = code;
    }
}
