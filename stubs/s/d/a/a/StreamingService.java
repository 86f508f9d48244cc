// Plain stand-in for the NewPipe extractor's StreamingService (its obfuscated name is never written in the code).
package s.d.a.a;

public class StreamingService {
    public final int id;

    public StreamingService(int id) {
        this.id = id;
    }

    /** getSearchQHFactory */
    public SearchQueryFactory getSearchQHFactory() {
        return new SearchQueryFactory();
    }
}
