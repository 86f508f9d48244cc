// Plain stand-in for the NewPipe extractor's StreamingService.
package s.d.a.a;

public class StreamingService {
    public final int id;

    public StreamingService(int id) {
        this.id = id;
    }

    public SearchQueryFactory getSearchQHFactory() {
        return new SearchQueryFactory();
    }
}
