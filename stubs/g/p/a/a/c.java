// Stand-in for the video-site downloader's extraction error.
package g.p.a.a;

public class c extends Exception {
    public c(String message) {
        super(message);
    }
}
