// Plain stand-in for the NewPipe extractor's search query handler factory (its obfuscated name is never written in the code).
package s.d.a.a;

import java.util.List;

public class SearchQueryFactory {
    /** fromQuery */
    public SearchQuery fromQuery(String query, List<String> contentFilters, String sortFilter) {
        return new SearchQuery(query, contentFilters, sortFilter);
    }
}
