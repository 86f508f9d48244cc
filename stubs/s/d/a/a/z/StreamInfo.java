// Plain stand-in for the NewPipe extractor's StreamInfo (obfuscated name s.d.a.a.z.g_2). It extracts nothing: every lookup fails, and
// callers take their failure path.
package s.d.a.a.z;

import java.util.List;

import s.d.a.a.StreamingService;
import s.d.a.a.s.ExtractionException;

public class StreamInfo {
    private final List<AudioStream> audioStreams;
    private final List<VideoStream> videoStreams;

    public StreamInfo(List<AudioStream> audioStreams, List<VideoStream> videoStreams) {
        this.audioStreams = audioStreams;
        this.videoStreams = videoStreams;
    }

    /** getInfo */
    public static StreamInfo getInfo(StreamingService service, String url) throws ExtractionException {
        throw new ExtractionException("Stream extraction is not available");
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    /** getVideoStreams */
    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
