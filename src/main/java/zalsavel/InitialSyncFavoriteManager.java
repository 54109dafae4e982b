/*
 * Runs the favorites part of initial sync against the AppSync service, the favorite cache and the
 * local manga store. getCounts pairs the local count with the remote count summed from both paged
 * fetchers. sync clears the stored sync state and hands off to InitialSyncStepMapper, which reads
 * the remote list through fetchFavoriteList and then writes it, or merges and uploads it. clear
 * wipes sync state and local favorites, and deleteRemoteData deletes the server's favorites in
 * 25-item mutations. Uploads go through syncInBatches and syncSubList, which cut a list into
 * chunks of 25 and choose the mutation kind per chunk.
 */
package zalsavel;

import android.database.Cursor;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

public final class InitialSyncFavoriteManager implements InitialSyncManager {
    /**
     * Receives the progress increments that the sync pipeline's listeners add.
     */
    final InitialSyncCoordinator syncHandler;
    final AppSyncServiceImpl appSyncService;
    final FavoriteCacheService cacheService;
    /**
     * Every fetch and mutation in this class and its fetchers goes through this client.
     */
    final AWSAppSyncClient appSyncClient;

    /**
     * The null checks run before any field is set, so a null argument throws before the client is
     * created.
     */
    public InitialSyncFavoriteManager(InitialSyncCoordinator initialSyncHandler, AppSyncServiceImpl appSyncService, FavoriteCacheService cacheService) {
        Intrinsics.checkParameterIsNotNull(initialSyncHandler, "initialSyncHandler");
        Intrinsics.checkParameterIsNotNull(appSyncService, "appSyncService");
        Intrinsics.checkParameterIsNotNull(cacheService, "cacheService");
        this.syncHandler = initialSyncHandler;
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        this.appSyncClient = new AppSyncClientFactory().createAppSyncClient();
    }

    @Override
    public final Observable<Boolean> clear() {
        FavoriteCacheService cacheService = this.cacheService;
        // The repository manager comes from the injector at each call, not from a field.
        AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
        int userId = UserSession.getUserId();
        SourceCategoryFilter filterSettings = SourceCategoryFilter.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(filterSettings, "MangaFilterSettingsHelper.getInstance()");
        // Uses the same "favorites-group-by-sources" flag as getCounts, so both
        // read the favorites list the same way.
        Observable<Boolean> clearFavorites = manager.mangaRepository
                .getFavoriteMangas(userId, filterSettings.preferences.getBoolean("favorites-group-by-sources"), null, false)
                .map(InitialSyncFavoriteManager::countAndClose)
                .flatMap(count -> {
                    // The stored sync times go, so the next fetch reads the whole remote list.
                    cacheService.clearSyncState();
                    // With no local favorites the repository removal is skipped and true is
                    // emitted at once; clearSyncState has already run either way.
                    if (count == 0) {
                        return Observable.just(true);
                    }
                    // The user id for removal comes from FavoriteDataSource, while the read above
                    // used UserSession.
                    return manager.favoriteRepository.removeFavorites(FavoriteDataSource.getInstance().getUserId());
                });
        Intrinsics.checkExpressionValueIsNotNull(clearFavorites, "mangaRepo.getFavoriteLis\u2026learFavorites()\n        }");
        return clearFavorites;
    }

    /**
     * Reads the row count and closes the cursor at once, so no caller holds it open; 0 means no
     * local favorites.
     */
    private static int countAndClose(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public final Observable<Boolean> sync(boolean skipCache, double progressWeight, int remoteCount) {
        // fromCallable runs lazily, so the sync state is cleared only when the result is
        // subscribed, and always before InitialSyncStepMapper runs.
        Observable<Boolean> syncFavorites = Observable.fromCallable(new Callable()  {
            @Override
            public final Object call() {
                Logger logger = AppLogger.logger;
                StringBuilder sb = new StringBuilder("INITIAL_SYNC - FAVORITES called initial sync ");
                Thread threadCurrentThread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(threadCurrentThread, "Thread.currentThread()");
                logger.log(sb.append(threadCurrentThread.getName()).toString(), new Object[0]);
                // The stored sync times and hashes go, so the whole remote list is read. The
                // device's favorites stay: a merge still reads them.
                InitialSyncFavoriteManager.this.cacheService.clearSyncState();
                return true;
            }
        }).flatMap(new InitialSyncStepMapper(this, skipCache, remoteCount, progressWeight));
        Intrinsics.checkExpressionValueIsNotNull(syncFavorites, "Observable.fromCallable \u2026}\n            }\n        }");
        return syncFavorites;
    }

    /**
     * Reads every favorite of the account (both query kinds, from the network) and deletes them
     * on the server, at most 25 per mutation; the stored sync times go too. Emits true when done.
     */
    @Override
    public final Observable<Boolean> deleteRemoteData() {
        // Each step sits inside flatMap, so the other-source read starts only after the first
        // batch delete has emitted, and clearSyncState runs on each emission of the last delete.
        return Observable.fromCallable(new FavoritePageFetcher(this, AppSyncResponseFetchers.NETWORK_ONLY))
                .flatMap(favorites -> deleteInBatches((List<SyncItem>) favorites, true))
                .flatMap(done -> Observable.fromCallable(new OtherSourceFetcher(this, AppSyncResponseFetchers.NETWORK_ONLY)))
                .flatMap(favorites -> deleteInBatches((List<SyncItem>) favorites, false))
                .map(done -> {
                    this.cacheService.clearSyncState();
                    return done;
                });
    }

    private Observable<Boolean> deleteInBatches(List<SyncItem> favorites, boolean mrSource) {
        // Items with a null oid or marked deleted are left out; if none remain, no mutation is
        // sent and true is emitted.
        List<String> oids = new ArrayList<>();
        for (SyncItem item : favorites) {
            if (item.oid != null && !item.isDeleted()) {
                oids.add(item.oid);
            }
        }
        if (oids.isEmpty()) {
            return Observable.just(true);
        }
        List mutations = new ArrayList();
        // Batch bounds: 60 oids give [0,25), [25,50) and [50,60), so three mutations. Each batch
        // is copied out of the subList view into its own list.
        for (int i = 0; i < oids.size(); i += 25) {
            List<String> batch = new ArrayList<>(oids.subList(i, Math.min(oids.size(), i + 25)));
            // mrSource is true for the favorites fetcher's items and picks
            // DeleteFavoritesMutation; false picks DeleteOtherSourceFavoritesMutation.
            mutations.add(mrSource ? new DeleteFavoritesMutation(batch) : new DeleteOtherSourceFavoritesMutation(batch));
        }
        return this.appSyncService.mutateAll(this.appSyncClient, mutations, null);
    }

    private final Observable<Boolean> syncSubList(List<? extends SyncItem> itemsList, int startIndex, int endIndex, QueryResultListener listener) {
        Observable<Boolean> observableRemote;
        // An empty range, as syncInBatches passes for an empty list, uploads nothing and emits
        // true.
        if (startIndex >= endIndex) {
            observableRemote = Observable.just(true);
            Intrinsics.checkExpressionValueIsNotNull(observableRemote, "Observable.just(true)");
        } else {
            List<? extends SyncItem> subList = itemsList.subList(startIndex, endIndex);
            if (!(subList == null || subList.isEmpty())) {
                // Only the first item's favoriteType picks the mutation for the whole range: 71
                // goes to createFavoritesListRequest, anything else, null included, to
                // createFavoritesRequest. SubmitBatchesMapper splits by this type first, so a
                // range holds one kind.
                Integer favoriteType = ((SyncItem) CollectionsKt.first(subList)).favoriteType;
                if (favoriteType != null && favoriteType.intValue() == 71) {
                    AppSyncQueryRunner runner = this.appSyncService;
                    AWSAppSyncClient appSyncClient = this.appSyncClient;
                    SyncRequests.Mutations.Factory requests = SyncRequests.Mutations.factory;
                    // The listener receives each mutation's result; in the sync pipeline that is
                    // RemoteProgressListener adding upload progress.
                    observableRemote = runner.mutate(
                            appSyncClient,
                            requests.createFavoritesListRequest(subList),
                            listener);
                } else {
                    AppSyncQueryRunner runner = this.appSyncService;
                    AWSAppSyncClient appSyncClient = this.appSyncClient;
                    SyncRequests.Mutations.Factory requests = SyncRequests.Mutations.factory;
                    observableRemote = runner.mutate(
                            appSyncClient,
                            requests.createFavoritesRequest(subList),
                            listener);
                }
            } else {
                observableRemote = Observable.just(true);
                Intrinsics.checkExpressionValueIsNotNull(observableRemote, "Observable.just(true)");
            }
        }
        return observableRemote;
    }

    @Override
    public final Observable<InitialSyncData> getCounts() {
        // Counts read the cache service's data store, while clear reads through the repository
        // manager; both pass the same group-by-sources flag.
        MangaDataStore dataStore = this.cacheService.dataStore;
        int userId = UserSession.getUserId();
        SourceCategoryFilter filterSettings = SourceCategoryFilter.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(filterSettings, "MangaFilterSettingsHelper.getInstance()");
        Observable checkLocalData = dataStore
                .getFavoriteMangas(
                        userId, filterSettings.preferences.getBoolean("favorites-group-by-sources"),
                        null, false)
                .map(InitialSyncFavoriteManager::countAndClose);
        Intrinsics.checkExpressionValueIsNotNull(checkLocalData, "mangaRepository.getFavor\u2026          count\n        }");
        Observable<InitialSyncData> checkRemoteData = checkLocalData.map(new Function()  {
            @Override
            public final Object apply(Object o1) {
                // localCount is the row count from countAndClose.
                Number localCount = (Integer) o1;
                Intrinsics.checkParameterIsNotNull(localCount, "localCount");
                InitialSyncType initialSyncType = InitialSyncType.INITIAL_SYNC_FAVORITE_MANAGER;
                int intValue = localCount.intValue();
                InitialSyncFavoriteManager initialSyncFavoriteManager = InitialSyncFavoriteManager.this;
                // Both fetchers are subscribed on Schedulers.io() and zipped, so the remote count exists
                // only after both have paged to the end.
                Object obj = Observable
                        .fromCallable(new FavoritePageFetcher(initialSyncFavoriteManager, AppSyncResponseFetchers.NETWORK_ONLY))
                        .subscribeOn(Schedulers.io())
                        .zipWith(Observable
                                        .fromCallable(new OtherSourceFetcher(initialSyncFavoriteManager, AppSyncResponseFetchers.NETWORK_ONLY))
                                        .subscribeOn(Schedulers.io()),
                                (BiFunction) SizeSumCombiner.INSTANCE)
                        .blockingFirst();
                Intrinsics.checkExpressionValueIsNotNull(obj, "Observable.zip(\n        \u2026       }).blockingFirst()");
                // blockingFirst holds the thread running this map until both network fetchers
                // finish; the data then carries the local count followed by the summed remote
                // count.
                return new InitialSyncData(initialSyncType, intValue, (Integer) obj);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(checkRemoteData, "checkLocalData().map { l\u2026ckRemoteData())\n        }");
        return checkRemoteData;
    }

    public static final List fetchFavoriteList(InitialSyncFavoriteManager manager, int remoteCount) {
        // Tries the cache first: both fetchers read CACHE_ONLY on io threads, ListMerger joins
        // their lists, and the caller blocks until both are done.
        Object obj = Observable
                .fromCallable(new FavoritePageFetcher(manager, AppSyncResponseFetchers.CACHE_ONLY))
                .subscribeOn(Schedulers.io())
                .zipWith(Observable
                                .fromCallable(new OtherSourceFetcher(manager, AppSyncResponseFetchers.CACHE_ONLY))
                                .subscribeOn(Schedulers.io()),
                        (BiFunction) ListMerger.INSTANCE)
                .blockingFirst();
        List listResponse = (List) obj;
        // A cached total that differs from remoteCount, as 100 cached against 120, sends both
        // fetchers to the network, and that list replaces the cached one. An equal total, 0 and 0
        // included, keeps the cached list.
        if (listResponse.size() != remoteCount) {
            AppLogger.logger.log("INITIAL_SYNC --- FAVORITE - remoteCount != cacheResponse", new Object[0]);
            // The network read blocks the caller too, and ListConcatenator joins the two lists in
            // the same order as the cache read.
            Object networkResponse = Observable
                    .fromCallable(new FavoritePageFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY))
                    .subscribeOn(Schedulers.io())
                    .zipWith(Observable
                                    .fromCallable(new OtherSourceFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY))
                                    .subscribeOn(Schedulers.io()),
                            (BiFunction) ListConcatenator.INSTANCE)
                    .blockingFirst();
            Intrinsics.checkExpressionValueIsNotNull(networkResponse, "Observable.zip(\n        \u2026       }).blockingFirst()");
            listResponse = (List) networkResponse;
        } else {
            AppLogger.logger.log("INITIAL_SYNC --- FAVORITE - remoteCount == cacheResponse", new Object[0]);
            Intrinsics.checkExpressionValueIsNotNull(listResponse, "cacheResponse");
        }
        return listResponse;
    }

    public static final Observable syncInBatches(InitialSyncFavoriteManager manager, List toSync, QueryResultListener listener) {
        Observable result;
        // Up to 25 items go to one syncSubList call. More are cut into chunks of 25: 51 items give
        // [0,25), [25,50) and [50,51).
        if (toSync.size() <= 25) {
            result = manager.syncSubList(toSync, 0, toSync.size(), listener);
        } else {
            // Upload in chunks of 25 and wait for all of them
            Collection observableList = new ArrayList();
            int totalSize = toSync.size();
            for (int i = 0; i < totalSize; i += 25) {
                observableList.add(
                        manager.syncSubList(toSync, i, Math.min(totalSize, i + 25), listener)
                );
            }
            if (observableList.isEmpty()) {
                result = Observable.just(true);
            } else {
                // zip emits once every chunk's observable has emitted, and AlwaysTrueArrayMapper
                // turns the array of results into true.
                result = Observable.zip(observableList, (Function) AlwaysTrueArrayMapper.INSTANCE);
            }
            Intrinsics.checkExpressionValueIsNotNull(result, "if (observableList.isEmp\u2026t) { true }\n            }");
        }
        return result;
    }
}
