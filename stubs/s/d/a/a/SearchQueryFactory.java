// Plain stand-in for the NewPipe extractor's search query handler factory.
package s.d.a.a;

import java.util.List;

public class SearchQueryFactory {
    public SearchQuery fromQuery(String query, List<String> contentFilters, String sortFilter) {
        return new SearchQuery(query, contentFilters, sortFilter);
    }
}
