// Plain stand-in for the NewPipe extractor's Page: where the next page of a list is.
package s.d.a.a;

public class Page {
    public final String url;

    public Page(String url) {
        this.url = url;
    }
}
