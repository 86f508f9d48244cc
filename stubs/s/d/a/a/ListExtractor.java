// Plain stand-in for the NewPipe extractor's ListExtractor (obfuscated name s.d.a.a.i_2); only its page type is used.
package s.d.a.a;

import java.util.List;

public class ListExtractor {
    /** InfoItemsPage */
    public static class InfoItemsPage {
        /** items */
        public final List<InfoItem> items;
        /** next page, or null */
        public final Page nextPage;

        public InfoItemsPage(List<InfoItem> items, Page nextPage) {
            this.items = items;
            this.nextPage = nextPage;
        }
    }
}
