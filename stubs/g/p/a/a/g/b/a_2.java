// Stand-in for the video-site downloader's audio format: bitrate and stream URL.
package g.p.a.a.g.b;

public class a_2 {
    /** bitrate */
    public final int a;
    /** stream URL */
    public final String b_3;

    public a_2(int bitrate, String url) {
        a = bitrate;
        b_3 = url;
    }
}
