/*
 * Fetches the favorites from listOtherSourceFavorites for syncFavorites, blocking on each page and
 * starting from the other-source update time held in the store. Pages of 500 are requested in
 * turn, each starting at the newest update time of the page before, less 10 ms when that page was
 * full. Unlike the listFavorites fetch, a start that would not move forward first falls back to
 * the newest time itself before the loop gives up. All pages are returned as one list.
 */
package zalsavel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.fetcher.ResponseFetcher;

final class FavoriteSyncManager$FetchOtherSources implements Callable {
    final FavoriteSyncManager this$0;
    final ResponseFetcher val$responseFetcher;

    @Override
    public final Object call() throws JSONException {
        AbstractCollection allRecords = new ArrayList<>();
        AbstractCollection page = new ArrayList<>();
        // The first query starts at the other-source update time the store last saved.
        String updatedAt = FavoriteSyncManager.getCacheService(this$0).getUpdatedAtOtherSource();
        // Long.MIN_VALUE makes any first start count as moving forward.
        long previousStart = Long.MIN_VALUE;
        // pages of 500 records, each starting from the newest update time of the page before
        do {
            page.clear();
            SyncRequests.Queries.Factory queryFactory = SyncRequests.Queries.factory;
            Query<Operation.Data, Operation.Data, Operation.Variables> query = queryFactory.listOtherSourceFavorites(updatedAt, Integer.valueOf(500));
            // blockingFirst waits for the first response. syncFavorites runs this callable on an
            // IO thread, so the wait stays off the main thread.
            Object response = AppSyncQueryRunner.fetch$default(FavoriteSyncManager.getAppSyncService(this$0), FavoriteSyncManager.getAppSyncClient(this$0), query, null, val$responseFetcher, false, 20, null).blockingFirst();
            // Any other response type is treated as no data: the page stays empty and the loop
            // ends.
            if (!(response instanceof ListOtherSourceFavoritesQuery.Data)) {
                response = null;
            }
            ListOtherSourceFavoritesQuery.Data data = (ListOtherSourceFavoritesQuery.Data) response;
            if (data != null) {
                RemoteItemMapper.ItemsMapper factory = RemoteItemMapper.itemsMapper;
                page.addAll((Collection) RemoteItemMapper.ItemsMapper.mapItems(data.listFavorites));
                ListUtils.ListHelper helper = ListUtils.helper;
                String latestUpdatedAt = ListUtils.ListHelper.latestDate((List) page);
                // a full page overlaps the next one by 10 ms
                int overlapMillis = 10;
                if (page.size() < 500) {
                    overlapMillis = 0;
                }
                // If no update time is found, or the start time cannot move forward, the loop ends.
                if (latestUpdatedAt != null) {
                    DateUtils.DateHelper dateHelper = DateUtils.helper;
                    Date date = DateUtils.helper.parseIso(latestUpdatedAt);
                    Long nextStart = date != null ? Long.valueOf(date.getTime() - overlapMillis) : null;
                    // Example: the last start was 990 and this full page ends at 1000. A start of
                    // 990 is not later, so the start becomes 1000, which is later, and the loop
                    // goes on.
                    if (nextStart != null && nextStart.longValue() <= previousStart) {
                        // The overlap would not move past the last start, so the latest time is used.
                        nextStart = Long.valueOf(date.getTime());
                    }
                    if (nextStart == null || nextStart.longValue() <= previousStart) {
                        // The start cannot move forward, so a further query would return the same page.
                        allRecords.addAll((Collection) page);
                        break;
                    }
                    // Records this start, so the next page has to move past it.
                    previousStart = nextStart.longValue();
                    updatedAt = DateUtils.DateHelper.formatMillis(nextStart);
                } else {
                    allRecords.addAll((Collection) page);
                    break;
                }
                // A partial page is added here and then ends the loop through the size check.
                allRecords.addAll((Collection) page);
            }
        } while (page.size() >= 500);
        return allRecords;
    }

    FavoriteSyncManager$FetchOtherSources(FavoriteSyncManager manager, ResponseFetcher responseFetcher) {
        this$0 = manager;
        val$responseFetcher = responseFetcher;
    }
}
