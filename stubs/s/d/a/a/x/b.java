// Plain stand-in for the NewPipe extractor's SearchInfo (obfuscated name s.d.a.a.x.b). It extracts nothing: every search fails, and
// callers take their failure path.
package s.d.a.a.x;

import s.d.a.a.SearchQuery;
import s.d.a.a.StreamingService;
import s.d.a.a.i_2;
import s.d.a.a.j_2;
import s.d.a.a.n_2;
import s.d.a.a.s.ExtractionException;

public class b {
    /** getInfo */
    public static j_2 i(StreamingService service, SearchQuery query) throws ExtractionException {
        throw new ExtractionException("Search extraction is not available");
    }

    /** getMoreItems */
    public static i_2.a_2 j(StreamingService service, SearchQuery query, n_2 page) throws ExtractionException {
        throw new ExtractionException("Search extraction is not available");
    }
}
