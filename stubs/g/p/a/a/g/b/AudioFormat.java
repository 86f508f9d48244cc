// Stand-in for the video-site downloader's audio format: bitrate and stream URL.
package g.p.a.a.g.b;

public class AudioFormat {
    /** bitrate */
    public final int audioBitrate;
    /** stream URL */
    public final String streamUrl;

    public AudioFormat(int bitrate, String url) {
        audioBitrate = bitrate;
        streamUrl = url;
    }
}
