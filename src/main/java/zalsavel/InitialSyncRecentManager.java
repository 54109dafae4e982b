/*
 * getCounts, sync and deleteRemoteData wrap blocking work in Observable.fromCallable or a chain,
 * so nothing runs until subscription and the work then blocks the subscribing thread. Remote
 * histories are read in two source groups through fetchHistories, which pages by update date. sync
 * uploads the merged local recents in batches, clears the stored sync times, then hands both
 * fetched groups to the cache service while reporting weighted progress to the coordinator;
 * deleteRemoteData reuses the same reads to build batched delete mutations.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the recents (reading histories) part of initial sync: counts the local recents and the
 * account's histories, uploads the local recents when they are merged, then writes every history
 * of the account to the device. Progress goes to the coordinator.
 */
public final class InitialSyncRecentManager implements InitialSyncManager {
    final InitialSyncCoordinator syncHandler;
    final AppSyncServiceImpl appSyncService;
    final RecentCacheService cacheService;
    final AWSAppSyncClient appSyncClient;

    public InitialSyncRecentManager(InitialSyncCoordinator initialSyncHandler, AppSyncServiceImpl appSyncService, RecentCacheService cacheService) {
        // Each argument is checked for null here, so a missing dependency throws at construction
        // rather than on first sync.
        Intrinsics.checkParameterIsNotNull(initialSyncHandler, "initialSyncHandler");
        Intrinsics.checkParameterIsNotNull(appSyncService, "appSyncService");
        Intrinsics.checkParameterIsNotNull(cacheService, "cacheService");
        this.syncHandler = initialSyncHandler;
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        this.appSyncClient = AppSyncClientFactory.createAppSyncClient();
    }

    private List<RecentManga> localRecents() {
        // Asks the repository for up to Integer.MAX_VALUE recents, so in effect all of them, and
        // blocks the calling thread until its first emitted list.
        return this.cacheService.repoManager.recentRepository.getRecent(null, Integer.MAX_VALUE).blockingFirst();
    }

    @Override
    public final Observable<InitialSyncData> getCounts() {
        return Observable.fromCallable(() -> {
            int localCount = localRecents().size();
            // The remote count is the sum of two complete paged reads, one per source group, so
            // counting costs the same network work as the later fetch.
            int remoteCount = fetchHistories(false).size() + fetchHistories(true).size();
            return new InitialSyncData(InitialSyncType.INITIAL_SYNC_RECENT_MANAGER, localCount, remoteCount);
        });
    }

    /**
     * This step's share is 100 × progressWeight, split between the upload and the local write in
     * proportion to their sizes (all of it at once when both are empty).
     */
    @Override
    public final Observable<Boolean> sync(final boolean mergeLocal, final double progressWeight, final int remoteCount) {
        return Observable.fromCallable(() -> {
            AppLogger.logger.log("INITIAL_SYNC - RECENTS called initial sync " + Thread.currentThread().getName(), new Object[0]);
            // Without mergeLocal the local list is never read and nothing is uploaded; total then
            // counts only remoteCount.
            List<RecentManga> toUpload = mergeLocal ? localRecents() : new ArrayList<RecentManga>();
            int total = toUpload.size() + remoteCount;
            // Both empty: the whole share is added at once, and the later divisions by total are
            // either skipped or guarded, e.g. weight 0.5 adds 50 here.
            if (total == 0) {
                this.syncHandler.addProgress(100.0 * progressWeight);
            }
            if (!toUpload.isEmpty()) {
                upload(toUpload).blockingFirst();
                // Example: weight 0.5, 30 local recents and remoteCount 70 give total 100, so the
                // upload adds 100 × 0.5 × 30 / 100 = 15.
                this.syncHandler.addProgress(100.0 * progressWeight * toUpload.size() / total);
            }
            // The stored sync times go, so the whole remote list is read and written.
            this.cacheService.clearSyncState();
            // The rest of the share, 35 in that example, goes to the local write; it is sized from
            // the remoteCount passed in, while the split between groups below uses what was
            // actually fetched.
            final double cacheWeight = total == 0 ? 0.0 : 100.0 * progressWeight * remoteCount / total;
            List<AppSyncRecentResponse> mrSource = fetchHistories(false);
            List<AppSyncRecentResponse> otherSource = fetchHistories(true);
            int fetched = mrSource.size() + otherSource.size();
            // Each group gets cacheWeight × its size / fetched, so 60 and 10 fetched histories
            // split 35 as 30 and 5; the first group is stored with the flag true, the second with
            // false.
            store(mrSource, true, cacheWeight, fetched);
            store(otherSource, false, cacheWeight, fetched);
            return true;
        });
    }

    private void store(List<AppSyncRecentResponse> histories, Boolean mrSource, final double cacheWeight, final int fetched) {
        // An empty group returns before the division, so fetched is never zero below.
        if (histories.isEmpty()) {
            return;
        }
        final double share = cacheWeight * histories.size() / fetched;
        this.cacheService.syncData(histories, new MangaDataStore.IntPairListener() {
            private int reported;

            @Override
            public void onUpdate(int saved, int total) {
                // The listener reports a running count of saved items, so only the rise since the
                // last report is turned into progress: with share 30 and total 60, reports of 20
                // and then 60 add 10 and then 20.
                int step = saved - this.reported;
                this.reported = saved;
                syncHandler.addProgress(share * step / total);
            }
        }, mrSource);
    }

    /**
     * Sends the recents as created reading histories, at most 25 per mutation and one mutation per
     * source group; emits true once every batch is sent.
     */
    private Observable<Boolean> upload(List<RecentManga> recents) {
        RecentSyncManager recentSyncManager = LocalChapterStore.getRecentSyncManager();
        List mutations = new ArrayList();
        // Recents are taken in runs of 25 and each run yields up to two mutations, so 60 recents
        // make runs of 25, 25 and 10 and at most six mutations.
        for (int i = 0; i < recents.size(); i += 25) {
            List<CreateUserReadingHistoryInput> mrSource = new ArrayList<>();
            List<CreateUserReadingHistoryInput> otherSource = new ArrayList<>();
            for (RecentManga recent : recents.subList(i, Math.min(recents.size(), i + 25))) {
                CreateUserReadingHistoryInput input = RecentSyncManager.buildHistoryInput(recentSyncManager, recent);
                // Source ids equal to OTHER_REVISED_SOURCE_ID go into the list named mrSource, all
                // others into otherSource, and each list has its own request builder below.
                if (recent.getSourceId() == RecentSyncManager.OTHER_REVISED_SOURCE_ID) {
                    mrSource.add(input);
                } else {
                    otherSource.add(input);
                }
            }
            if (!mrSource.isEmpty()) {
                mutations.add(SyncRequests.Mutations.factory.createInputsRequest(mrSource));
            }
            if (!otherSource.isEmpty()) {
                mutations.add(SyncRequests.Mutations.factory.createInputListRequest(otherSource));
            }
        }
        return this.appSyncService.mutateAll(this.appSyncClient, mutations, null);
    }

    /**
     * Every reading history of the account of one source group, read from the network in pages
     * of 500 by update time. Blocks.
     */
    private List<AppSyncRecentResponse> fetchHistories(boolean otherSource) throws JSONException {
        List<AppSyncRecentResponse> all = new ArrayList<>();
        List<AppSyncRecentResponse> page = new ArrayList<>();
        String nextToken = null;
        // Runs at least once and repeats only while a page is full, so a history of exactly one
        // full page costs one more request that comes back empty.
        do {
            page.clear();
            Object result;
            // The two queries take their cursor in different builder fields, updatedAt and
            // nextToken, but both are fed the same value: the latest date of the previous page.
            if (otherSource) {
                ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Builder builder =
                        ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.builder();
                builder.updatedAt = nextToken;
                builder.limit = RecentSyncManager.MAX_SYNC_FETCH_SIZE;
                result = AppSyncQueryRunner.fetch$default(this.appSyncService, this.appSyncClient, builder.build(),
                        null, null, false, 28, null).blockingFirst();
                // A result of any other type adds nothing, leaving the page empty and ending the
                // loop.
                if (result instanceof ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data) {
                    ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data data =
                            (ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data) result;
                    page.addAll(AppSyncRecentResponse.instance.toRecentMangas(data.listResult != null ? (List) data.listResult.items : null));
                }
            } else {
                ListUserReadingHistoryByUpdatedTimeQuery.Builder builder = ListUserReadingHistoryByUpdatedTimeQuery.builder();
                builder.nextToken = nextToken;
                builder.limit = RecentSyncManager.MAX_SYNC_FETCH_SIZE;
                result = AppSyncQueryRunner.fetch$default(this.appSyncService, this.appSyncClient, builder.build(),
                        null, null, false, 28, null).blockingFirst();
                if (result instanceof ListUserReadingHistoryByUpdatedTimeQuery.Data) {
                    ListUserReadingHistoryByUpdatedTimeQuery.Data data = (ListUserReadingHistoryByUpdatedTimeQuery.Data) result;
                    page.addAll(AppSyncRecentResponse.instance.toRecentMangas(data.listResult != null ? (List) data.listResult.items : null));
                }
            }
            // The cursor moves to this page's latest date; a null date leaves the previous cursor
            // in place.
            String latest = ListUtils.helper.latestDate(page);
            if (latest != null) {
                nextToken = latest;
            }
            all.addAll(page);
        } while (page.size() >= RecentSyncManager.MAX_SYNC_FETCH_SIZE);
        return all;
    }

    /**
     * Removes the device's recents; emits true when done.
     */
    @Override
    public final Observable<Boolean> clear() {
        return this.cacheService.repoManager.recentRepository.clearRecentManga().toObservable();
    }

    /**
     * Reads every reading history of the account and deletes them on the server, at most 25 per
     * mutation; the stored sync times go too. Emits true when done.
     */
    @Override
    public final Observable<Boolean> deleteRemoteData() {
        // Both reads run when subscribed; an empty mutation list emits true without calling
        // mutateAll.
        return Observable.fromCallable(() -> {
            List mutations = new ArrayList();
            addDeletions(mutations, fetchHistories(false), false);
            addDeletions(mutations, fetchHistories(true), true);
            return mutations;
        }).flatMap(mutations -> mutations.isEmpty() ? Observable.just(true)
                : this.appSyncService.mutateAll(this.appSyncClient, mutations, null))
                .map(done -> {
                    // Runs only on a value from the step before, so an error from mutateAll leaves
                    // the stored sync times as they are.
                    this.cacheService.clearSyncState();
                    return done;
                });
    }

    private static void addDeletions(List mutations, List<AppSyncRecentResponse> histories, boolean otherSource) {
        List<String> oids = new ArrayList<>();
        for (AppSyncRecentResponse history : histories) {
            // Histories with a null oid are left out and batches count only the oids kept: 51 oids
            // make batches of 25, 25 and 1.
            if (history.oid != null) {
                oids.add(history.oid);
            }
        }
        for (int i = 0; i < oids.size(); i += 25) {
            // Each batch is copied out of the subList view, and the flag records which source
            // group it came from.
            mutations.add(new DeleteUserReadingHistoriesMutation(new ArrayList<>(oids.subList(i, Math.min(oids.size(), i + 25))), otherSource));
        }
    }
}
