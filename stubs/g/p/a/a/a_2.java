// Stand-in for the video-site downloader: holds its page parser, which extracts nothing here.
package g.p.a.a;

public class a_2 {
    /** page parser */
    public final g.p.a.a.h.b b = new g.p.a.a.h.b();
}
