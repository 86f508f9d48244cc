// Stand-in for the video-site downloader's VideoInfo: the formats found on a page.
package g.p.a.a.g.c;

import java.util.List;

import g.p.a.a.g.b.AudioFormat;

public class VideoInfo {
    private final List<AudioFormat> audioFormats;

    public VideoInfo(List<AudioFormat> audioFormats) {
        this.audioFormats = audioFormats;
    }

    /** The audio format with the highest bitrate, or null. */
    public AudioFormat getHighestBitrateAudioFormat() {
        AudioFormat best = null;
        for (AudioFormat format : audioFormats) {
            if (best == null || format.audioBitrate > best.audioBitrate) best = format;
        }
        return best;
    }
}
