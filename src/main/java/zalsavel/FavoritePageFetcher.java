package zalsavel;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.fetcher.ResponseFetcher;

/**
 * Pages through the favorites query with the given fetcher, cache or network, and returns every
 * item of every page in order, each oid once. Blocks on each request.
 */
final class FavoritePageFetcher implements Callable {
    final InitialSyncFavoriteManager favoriteManager;
    final ResponseFetcher responseFetcher;

    @Override
    public final Object call() throws JSONException {
        // By oid, so an item a page brings again replaces its copy from the page before
        Map<String, Object> mangaData = new LinkedHashMap<>();
        List fetchedItems = new ArrayList();
        String syncDate = null;
        String previous;
        // Fetch pages of 500 until a page comes back short
        do {
            previous = syncDate;
            // Cleared each round so the loop condition sees only the current page's size. A
            // response of another type is treated as no data, which leaves the list empty and ends
            // the loop.
            fetchedItems.clear();
            SyncRequests.Queries.Factory factory = SyncRequests.Queries.factory;
            Query<Operation.Data, Operation.Data, Operation.Variables> query = factory
                    .createPagedRequest(
                            syncDate,
                            500
                    );

            Object response = AppSyncQueryRunner
                    .fetch$default(
                            this.favoriteManager.appSyncService,
                            this.favoriteManager.appSyncClient,
                            query,
                            null,
                            this.responseFetcher,
                            false,
                            20,
                            null
                    ).blockingFirst();
            if (!(response instanceof ListFavoritesByUpdatedTimeLimitQuery.Data)) {
                response = null;
            }
            ListFavoritesByUpdatedTimeLimitQuery.Data favoritesResponse = (ListFavoritesByUpdatedTimeLimitQuery.Data) response;
            if (favoritesResponse != null) {
                RemoteItemMapper.ItemsMapper itemsMapper = RemoteItemMapper.itemsMapper;
                fetchedItems.addAll(
                        RemoteItemMapper.ItemsMapper.mapItems(
                                favoritesResponse.items
                        )
                );
                ListUtils.ListHelper listHelper = ListUtils.helper;
                String latestDate = listHelper.latestDate(fetchedItems);
                if (latestDate != null) {
                    DateUtils.DateHelper dateHelper = DateUtils.helper;
                    Date date = DateUtils.helper.parseIso(latestDate);
                    // The next cursor is 10 ms before the newest item of this page: newest at
                    // 1,000,000 ms gives 999,990 ms. If no date is found, the cursor stays as it
                    // was. The next page then brings the items of those 10 ms again.
                    syncDate = DateUtils.DateHelper.formatMillis(date != null ? Long.valueOf(date.getTime() - 10L) : null);
                }
                Logger logger = AppLogger.logger;
                StringBuilder sb = new StringBuilder("InitialSyncFavoriteManager --- MRSource lastSynced: ");
                logger.log(sb.append(syncDate).toString(), new Object[0]);
                AppLogger.logger.log(new StringBuilder("InitialSyncFavoriteManager --- getSyncObservableMRSource size: ")
                        .append(fetchedItems.size()).toString(), new Object[0]);
                for (Object item : fetchedItems) {
                    mangaData.put(((SyncItem) item).oid, item);
                }
            }
            // A full page whose cursor did not move would be fetched again forever, so the loop ends.
        } while (fetchedItems.size() >= 500 && syncDate != null && !syncDate.equals(previous));
        return new ArrayList(mangaData.values());
    }

    FavoritePageFetcher(InitialSyncFavoriteManager favoriteManager, ResponseFetcher responseFetcher) {
        this.favoriteManager = favoriteManager;
        this.responseFetcher = responseFetcher;
    }
}
