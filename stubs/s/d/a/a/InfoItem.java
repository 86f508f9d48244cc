// Plain stand-in for the NewPipe extractor's InfoItem (obfuscated name s.d.a.a.f_2).
package s.d.a.a;

public class InfoItem {
    protected final String url;
    protected final String name;

    public InfoItem(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /** getUrl */
    public String getUrl() {
        return url;
    }
}
