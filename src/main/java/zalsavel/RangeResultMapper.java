/*
 * Combines the min, the max and the stored manga list into a DownloadListResult whose item list
 * starts with a type-7 header holding the min-to-max range. An empty or null manga list gives a
 * result with both parts null.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function3;

final class RangeResultMapper implements Function3 {
    public static final RangeResultMapper INSTANCE = new RangeResultMapper();

    public RangeResultMapper() {
    }

    @Override
    public final Object apply(Object o, Object o1, Object o2) {
        Integer min = (Integer) o;
        Integer max = (Integer) o1;
        List localItems = (List) o2;
        if (localItems == null || localItems.size() == 0) {
            return new DownloadListResult(null, null);
        }

        // blockingFirst builds the items synchronously on whichever thread zip calls this mapper
        // from.
        List items = (List) Observable.fromCallable(new DownloadItemsCallable(localItems)).blockingFirst();

        DownloadHeaderItem headerItem = new DownloadHeaderItem(true, 7, new IntRange(min.intValue(), max.intValue()));
        // Example: 5 stored mangas with no built items give a one-element list holding only the
        // header, with count set to 5.
        if (items == null || items.size() == 0) {
            items = new ArrayList<>();
            headerItem.count = localItems.size();
        }
        items.add(0, headerItem);
        return new DownloadListResult(localItems, items);
    }
}
