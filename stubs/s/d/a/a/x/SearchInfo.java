// Plain stand-in for the NewPipe extractor's SearchInfo. It extracts nothing: every search fails, and
// callers take their failure path.
package s.d.a.a.x;

import s.d.a.a.SearchQuery;
import s.d.a.a.StreamingService;
import s.d.a.a.ListExtractor;
import s.d.a.a.ListInfo;
import s.d.a.a.Page;
import s.d.a.a.s.ExtractionException;

public class SearchInfo {
    public static ListInfo getInfo(StreamingService service, SearchQuery query) throws ExtractionException {
        throw new ExtractionException("Search extraction is not available");
    }

    public static ListExtractor.InfoItemsPage getMoreItems(StreamingService service, SearchQuery query, Page page) throws ExtractionException {
        throw new ExtractionException("Search extraction is not available");
    }
}
