// Plain stand-in for the NewPipe extractor's PlaylistInfo. It extracts nothing: every playlist lookup fails, and
// callers take their failure path.
package s.d.a.a;

import s.d.a.a.s.ExtractionException;

public class PlaylistInfo {
    public static j_2 getInfo(StreamingService service, String url) throws ExtractionException {
        throw new ExtractionException("Playlist extraction is not available");
    }

    public static i_2.a_2 getMoreItems(StreamingService service, String url, n_2 page) throws ExtractionException {
        throw new ExtractionException("Playlist extraction is not available");
    }
}
