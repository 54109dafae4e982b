/*
 * Turns a repository query result into a DownloadListResult that pairs the raw list with the list
 * to display. The display list comes from DownloadItemsCallable, run synchronously on the calling
 * thread, and is topped by one or two header items.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class DownloadListResultMapper implements Function {
    private final DownloadEmptyPresenter presenter;

    public DownloadListResultMapper(DownloadEmptyPresenter downloadEmptyPresenter) {
        presenter = downloadEmptyPresenter;
    }

    @Override
    public Object apply(Object list) {
        List<DownloadHeaderItem> displayList;
        List<DownloadHeaderItem> queryList = (List) list;
        // A null or empty query result yields a DownloadListResult with both lists null.
        if (queryList == null || queryList.size() == 0)
            return new DownloadListResult(null, null);

        {
            // blockingFirst waits on the current thread for the callable's result, so this map
            // step takes as long as the callable does.
            List<DownloadHeaderItem> item = (List) Observable.fromCallable(new DownloadItemsCallable(queryList)).blockingFirst();
            // When the callable yields nothing, a fresh list holds only the header, and its count
            // is also set explicitly. Either way the header is built with the query size, so 3
            // queried titles give a header built with 3.
            if (item == null || item.isEmpty()) {
                displayList = new ArrayList<>();
                DownloadHeaderItem downloadHeaderItem = new DownloadHeaderItem(true, 1, queryList.size());
                downloadHeaderItem.count = queryList.size();
                downloadHeaderItem.loaded = true;
                displayList.add(0, downloadHeaderItem);
            } else {
                displayList = item;
                DownloadHeaderItem downloadHeaderItem2 = new DownloadHeaderItem(true, 1, queryList.size());
                downloadHeaderItem2.loaded = true;
                // The header is inserted at index 0 of the callable's own list, so that list is
                // changed in place.
                displayList.add(0, downloadHeaderItem2);
            }
            // This check runs after the first header is added, so the second header ends up above
            // it at index 0.
            if (presenter.isEmptyAllowed()) {
                displayList.add(0, new DownloadHeaderItem(true, 6, null));
            }
            return new DownloadListResult(queryList, displayList);
        }
    }
}
