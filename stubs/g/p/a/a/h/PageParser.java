// Stand-in for the video-site downloader's page parser: extracts nothing, every call fails, so callers take their failure path.
package g.p.a.a.h;

import g.p.a.a.ExtractionException;

public class PageParser {
    /** Parses a watch page into its video info. */
    public g.p.a.a.g.c.VideoInfo parseWatchPage(String pageUrl, Object callback) throws ExtractionException {
        throw new ExtractionException("video page extraction is not available: " + pageUrl);
    }
}
