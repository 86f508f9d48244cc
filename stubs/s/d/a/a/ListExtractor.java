// Plain stand-in for the NewPipe extractor's ListExtractor; only its page type is used.
package s.d.a.a;

import java.util.List;

public class ListExtractor {
    public static class InfoItemsPage {
        public final List<InfoItem> items;
        /** next page, or null */
        public final Page nextPage;

        public InfoItemsPage(List<InfoItem> items, Page nextPage) {
            this.items = items;
            this.nextPage = nextPage;
        }
    }
}
