// Stand-in for the video-site downloader's extraction error.
package g.p.a.a;

public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }
}
