// Plain stand-in for the NewPipe extractor's AudioStream.
package s.d.a.a.z;

public class AudioStream {
    public final String id;
    private final String content;

    public AudioStream(String id, String content) {
        this.id = id;
        this.content = content;
    }

    /** getContent: the stream url */
    public String getContent() {
        return content;
    }
}
