/*
 * Creates the VideoSiteDownloader once, when the class is first initialised, and shares it.
 */
package app.music.core.data;

/**
 * The one video-page extractor; the class is also the lock around its use.
 */
public class ExtractorHolder {
    public static final g.p.a.a.VideoSiteDownloader extractor = new g.p.a.a.VideoSiteDownloader();
}
