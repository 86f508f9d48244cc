// Plain stand-in for the NewPipe extractor's ListInfo (obfuscated name s.d.a.a.j_2): one page of items and where the next one is.
package s.d.a.a;

import java.util.List;

public class j_2 {
    private final List<f_2> items;
    private final n_2 nextPage;

    public j_2(List<f_2> items, n_2 nextPage) {
        this.items = items;
        this.nextPage = nextPage;
    }

    /** getNextPage */
    public n_2 e() {
        return nextPage;
    }

    /** getRelatedItems */
    public List<f_2> f() {
        return items;
    }
}
