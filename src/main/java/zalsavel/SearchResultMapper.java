/*
 * For a non-empty manga list, builds the items synchronously and puts a type-1 header counting the
 * list at index 0. A null or empty list maps to a result with both parts null.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * It maps list of DownloadTarget objects to DownloadListResult with headers added.
 */
final class SearchResultMapper implements Function {
    public static final SearchResultMapper INSTANCE = new SearchResultMapper();

    public SearchResultMapper() {
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        if (list == null || list.size() == 0) {
            return new DownloadListResult(null, null);
        }

        List items = (List) Observable.fromCallable(new DownloadItemsCallable(list)).blockingFirst();

        // Example: 3 mangas with no built items give a new list holding only a header with count
        // 3. With built items, the header goes on top, and the size reaches it only through the
        // constructor.
        if (items == null || items.isEmpty()) {
            int listSize = list.size();
            items = new ArrayList<>();
            DownloadHeaderItem headerItem = new DownloadHeaderItem(true, 1, listSize);
            headerItem.count = list.size();
            items.add(0, headerItem);
        } else {
            items.add(0, new DownloadHeaderItem(true, 1, list.size()));
        }
        return new DownloadListResult(list, items);
    }
}
