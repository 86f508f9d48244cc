// Plain stand-in for the NewPipe extractor's StreamInfo. It extracts nothing: every lookup fails, and
// callers take their failure path.
package s.d.a.a.z;

import java.util.List;

import s.d.a.a.StreamingService;
import s.d.a.a.s.ExtractionException;

/**
 * Only holds the audio and video lists passed to the constructor, and getInfo never returns one;
 * NewPipe's getInfo fetches the url and extracts the streams.
 */
public class StreamInfo {
    private final List<AudioStream> audioStreams;
    private final List<VideoStream> videoStreams;

    public StreamInfo(List<AudioStream> audioStreams, List<VideoStream> videoStreams) {
        this.audioStreams = audioStreams;
        this.videoStreams = videoStreams;
    }

    public static StreamInfo getInfo(StreamingService service, String url) throws ExtractionException {
        throw new ExtractionException("Stream extraction is not available");
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
