// Plain stand-in for the NewPipe extractor's InfoItem (obfuscated name s.d.a.a.f_2).
package s.d.a.a;

public class f_2 {
    protected final String url;
    protected final String name;

    public f_2(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /** getUrl */
    public String e() {
        return url;
    }
}
