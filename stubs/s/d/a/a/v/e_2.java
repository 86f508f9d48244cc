// Plain stand-in for the NewPipe extractor's ContentCountry (obfuscated name s.d.a.a.v.e_2).
package s.d.a.a.v;

public class e_2 {
    /** DEFAULT */
    public static final e_2 b = new e_2("GB");

    public final String code;

    public e_2(String code) {
        this.code = code;
    }
}
