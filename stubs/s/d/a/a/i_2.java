// Plain stand-in for the NewPipe extractor's ListExtractor (obfuscated name s.d.a.a.i_2); only its page type is used.
package s.d.a.a;

import java.util.List;

public class i_2 {
    /** InfoItemsPage */
    public static class a_2 {
        /** items */
        public final List<f_2> a;
        /** next page, or null */
        public final n_2 b;

        public a_2(List<f_2> items, n_2 nextPage) {
            this.a = items;
            this.b = nextPage;
        }
    }
}
