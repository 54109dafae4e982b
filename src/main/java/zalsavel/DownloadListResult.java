package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded downloads list: the downloaded titles as read (localItems) and the rows built from them
 * (items); both are empty when nothing is downloaded.
 */
public final class DownloadListResult {
    public final List localItems;
    public final List items;

    public DownloadListResult(List localItems, List items) {
        this.localItems = localItems != null ? localItems : new ArrayList();
        this.items = items != null ? items : new ArrayList();
    }
}
