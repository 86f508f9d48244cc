// Plain stand-in for the NewPipe extractor's ListInfo: one page of items and where the next one is.
package s.d.a.a;

import java.util.List;

public class ListInfo {
    private final List<InfoItem> items;
    private final Page nextPage;

    public ListInfo(List<InfoItem> items, Page nextPage) {
        this.items = items;
        this.nextPage = nextPage;
    }

    public Page getNextPage() {
        return nextPage;
    }

    public List<InfoItem> getRelatedItems() {
        return items;
    }
}
