package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a downloads list: headers (DownloadHeaderItem) and downloaded titles
 * (MangaDownloadItem), in order.
 */
public final class DownloadItems {
    public final List<Object> items = new ArrayList<>();

    public DownloadItems() {
    }

    public DownloadItems(List<?> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }
}
