// Stand-in for the video-site downloader's VideoInfo: the formats found on a page.
package g.p.a.a.g.c;

import java.util.List;

import g.p.a.a.g.b.a_2;

public class b {
    private final List<a_2> audioFormats;

    public b(List<a_2> audioFormats) {
        this.audioFormats = audioFormats;
    }

    /** The audio format with the highest bitrate, or null. */
    public a_2 b() {
        a_2 best = null;
        for (a_2 format : audioFormats) {
            if (best == null || format.a > best.a) best = format;
        }
        return best;
    }
}
