// Plain stand-in for the NewPipe extractor's InfoItem.
package s.d.a.a;

public class InfoItem {
    protected final String url;
    protected final String name;

    public InfoItem(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }
}
