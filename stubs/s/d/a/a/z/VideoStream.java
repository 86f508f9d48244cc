// Plain stand-in for the NewPipe extractor's VideoStream.
package s.d.a.a.z;

public class VideoStream {
    public final String id;
    private final String content;
    public final String resolution;

    public VideoStream(String id, String content, String resolution) {
        this.id = id;
        this.content = content;
        this.resolution = resolution;
    }

    /** getContent: the stream url */
    public String getContent() {
        return content;
    }
}
