// Plain stand-in for the NewPipe extractor's PlaylistInfo. It extracts nothing: every playlist lookup fails, and
// callers take their failure path.
package s.d.a.a;

import s.d.a.a.s.ExtractionException;

public class PlaylistInfo {
    public static ListInfo getInfo(StreamingService service, String url) throws ExtractionException {
        throw new ExtractionException("Playlist extraction is not available");
    }

    public static ListExtractor.InfoItemsPage getMoreItems(StreamingService service, String url, Page page) throws ExtractionException {
        throw new ExtractionException("Playlist extraction is not available");
    }
}
