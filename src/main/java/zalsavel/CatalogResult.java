package zalsavel;

import java.util.Collections;
import java.util.List;

/**
 * What a catalog grid shows after a load: its cells, and the sectioned list they were made from.
 */
public class CatalogResult {
    public final SectionList sectionList;
    public final List<CatalogItem> items;

    public CatalogResult(SectionList sectionList) {
        this.sectionList = sectionList;
        this.items = sectionList == null ? Collections.<CatalogItem>emptyList() : sectionList.toItems();
    }

    public int size() {
        return items.size();
    }
}
