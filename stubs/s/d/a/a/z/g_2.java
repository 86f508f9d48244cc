// Plain stand-in for the NewPipe extractor's StreamInfo (obfuscated name s.d.a.a.z.g_2). It extracts nothing: every lookup fails, and
// callers take their failure path.
package s.d.a.a.z;

import java.util.List;

import s.d.a.a.StreamingService;
import s.d.a.a.s.ExtractionException;

public class g_2 {
    private final List<a_2> audioStreams;
    private final List<o_2> videoStreams;

    public g_2(List<a_2> audioStreams, List<o_2> videoStreams) {
        this.audioStreams = audioStreams;
        this.videoStreams = videoStreams;
    }

    /** getInfo */
    public static g_2 i(StreamingService service, String url) throws ExtractionException {
        throw new ExtractionException("Stream extraction is not available");
    }

    public List<a_2> getAudioStreams() {
        return audioStreams;
    }

    /** getVideoStreams */
    public List<o_2> j() {
        return videoStreams;
    }
}
