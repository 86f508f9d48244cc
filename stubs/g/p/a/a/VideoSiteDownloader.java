// Stand-in for the video-site downloader: holds its page parser, which extracts nothing here.
package g.p.a.a;

public class VideoSiteDownloader {
    /** page parser */
    public final g.p.a.a.h.PageParser pageParser = new g.p.a.a.h.PageParser();
}
