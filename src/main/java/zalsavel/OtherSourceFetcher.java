/*
 * Reads every other-source favorite through the series paged query and returns each oid once,
 * blocking on each page. Each pass builds a request from the current cursor and maps the page's
 * items. It moves the cursor to just before the page's newest date and stores the items by oid.
 * The loop ends on a short page, a missing cursor or a cursor that did not move. The caller's
 * responseFetcher decides whether pages come from the cache or the network.
 */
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

final class OtherSourceFetcher implements Callable {
    final InitialSyncFavoriteManager favoriteManager;
    final ResponseFetcher responseFetcher;

    @Override
    public final Object call() throws JSONException {
        // By oid, so an item a page brings again replaces its copy from the page before
        Map<String, Object> mangaData = new LinkedHashMap<>();
        List list = new ArrayList();
        String latestSync = null;
        String previous;
        // Fetch pages of 500 until a page comes back short
        do {
            // The cursor is saved before the request so the loop condition can tell whether this
            // page moved it.
            previous = latestSync;
            // The list is emptied each pass, so the size checked by the loop is this page's alone,
            // not a running total.
            list.clear();
            SyncRequests.Queries.Factory factory = SyncRequests.Queries.factory;
            // The first pass sends a null cursor; later passes send the one the page before
            // produced.
            Query<Operation.Data, Operation.Data, Operation.Variables> query = factory
                    .createSeriesPagedRequest(
                            latestSync,
                            Integer.valueOf(500)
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
            // Any other response type, or null, leaves favoritesResponse null. The page then adds
            // nothing, the list stays empty, and the loop stops because 0 is below 500.
            if (!(response instanceof ListOtherSourceFavoritesByUpdatedTimeLimitQuery.Data)) {
                response = null;
            }
            ListOtherSourceFavoritesByUpdatedTimeLimitQuery.Data favoritesResponse = (ListOtherSourceFavoritesByUpdatedTimeLimitQuery.Data) response;
            if (favoritesResponse != null) {
                RemoteItemMapper.ItemsMapper itemsMapper = RemoteItemMapper.itemsMapper;
                List items = RemoteItemMapper.ItemsMapper.mapItems(
                        favoritesResponse.items);
                list.addAll(items);
                ListUtils.ListHelper listHelper = ListUtils.helper;
                String latestDate = listHelper.latestDate(list);
                if (latestDate != null) {
                    DateUtils.DateHelper dateHelper = DateUtils.helper;
                    Date date = DateUtils.helper.parseIso(latestDate);
                    // As in the favorites fetcher, the cursor is the newest date minus 10 ms:
                    // newest at 2,000,010 ms gives 2,000,000 ms. A date that fails to parse passes
                    // null to formatMillis.
                    latestSync = DateUtils.DateHelper.formatMillis(date != null ? Long.valueOf(date.getTime() - 10L) : null);
                }
                Logger logger = AppLogger.logger;
                StringBuilder sb = new StringBuilder("InitialSyncFavoriteManager --- OtherSource lastSynced: ");
                logger.log(sb.append(latestSync).toString(), new Object[0]);
                AppLogger.logger.log(new StringBuilder("InitialSyncFavoriteManager --- getSyncObservableOtherSource size: ")
                        .append(list.size()).toString(), new Object[0]);
                for (Object item : list) {
                    // Putting an oid already present replaces the stored item but keeps its first
                    // position, so order follows first appearance and a later page's copy wins.
                    mangaData.put(((SyncItem) item).oid, item);
                }
            }
            // A full page whose cursor did not move would be fetched again forever, so the loop ends.
        } while (list.size() >= 500 && latestSync != null && !latestSync.equals(previous));
        // Returns a new list copied from the map's values in that order.
        return new ArrayList(mangaData.values());
    }

    OtherSourceFetcher(InitialSyncFavoriteManager favoriteManager, ResponseFetcher responseFetcher) {
        this.favoriteManager = favoriteManager;
        this.responseFetcher = responseFetcher;
    }
}
