// Stand-in for the video-site downloader's page parser: extracts nothing, every call fails, so callers take their failure path.
package g.p.a.a.h;

import g.p.a.a.c;

public class b {
    /** Parses a watch page into its video info. */
    public g.p.a.a.g.c.b d(String pageUrl, Object callback) throws c {
        throw new c("video page extraction is not available: " + pageUrl);
    }
}
