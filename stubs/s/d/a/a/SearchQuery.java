// Plain stand-in for the NewPipe extractor's search query handler.
package s.d.a.a;

import java.util.List;

public class SearchQuery {
    public final String query;
    public final List<String> contentFilters;
    public final String sortFilter;

    public SearchQuery(String query, List<String> contentFilters, String sortFilter) {
        this.query = query;
        this.contentFilters = contentFilters;
        this.sortFilter = sortFilter;
    }
}
