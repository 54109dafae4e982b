/*
 * Keeps a user's reading history in step with an AppSync backend, in both directions. The write
 * entry points (insertRecentManga, appendRecentManga, replaceRecentManga) do nothing while enabled
 * is false; otherwise they build mutation inputs lazily inside fromCallable, pick the request type
 * by whether the source id is 71, and subscribe with logging consumers. performSync fetches pages
 * of changed records for both kinds of source concurrently, writes them into cacheService, then
 * reschedules itself on a private HandlerThread or hands failures to syncTimer. The volatile
 * syncState and syncPending fields keep an online run from starting while another is IN_PROGRESS;
 * a call made then only flags a follow-up run.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.api.Mutation;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Manage sync process for AppSync
 */
public final class RecentSyncManager implements RecentMangaWriter {
    /**
     * Holds the disposable of each sync run; performSync replaces it with a new
     * CompositeDisposable when it is null or already disposed.
     */
    public CompositeDisposable syncSubscription;

    /**
     * Starts as COMPLETED. performSync sets it to IN_PROGRESS, and the subscriber later sets it to
     * COMPLETED or FAILED on the main thread. It is volatile because performSync may read it from
     * the handler thread.
     */
    public volatile SyncStatus syncState;

    /**
     * Enable recent sync feature
     */
    public volatile boolean enabled;

    /**
     * Bound to the looper of the HandlerThread started in the constructor; scheduled and follow-up
     * syncs are posted here, so performSync runs on that thread for them.
     */
    public Handler handler;

    /**
     * Local store that is read for records to upload and written by syncData after a fetch.
     */
    public final SyncStateStore cacheService;

    public final AppSyncQueryRunner appSyncService;

    private final AWSAppSyncClient appSyncClient;

    /**
     * Retry helper built around scheduleSyncRunnable, so its retries call performSync again; the
     * success path clears its callbacks and resets its state and counter.
     */
    public SyncRetryHandler syncTimer;

    /**
     * Wraps performSync with no arguments so the same instance can be posted, delayed and removed
     * from handler.
     */
    public final Runnable scheduleSyncRunnable = new Runnable() {
        @Override
        public final void run() {
            performSync();
        }
    };

    /**
     * Set when performSync is called during a run; the success path then posts an immediate rerun
     * instead of waiting AUTO_SYNC_DELAY_TIME, and each new run clears it.
     */
    volatile boolean syncPending;

    private static final Logger logger = Logger.builder()
            .tag("RecentSyncManager")
            .build();

    // Manga from this source use the separate "other source" requests
    static final int OTHER_REVISED_SOURCE_ID = 71;

    /**
     * Creates its own AppSync client through AppSyncClientFactory and its own scheduling thread,
     * so every manager instance owns both.
     */
    public RecentSyncManager(final AppSyncQueryRunner appSyncService,
                             final SyncStateStore cacheService) {
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        this.appSyncClient = new AppSyncClientFactory().createAppSyncClient();
        this.syncState = SyncStatus.COMPLETED;

        // scheduleSyncRunnable is already set here because field initializers run before the
        // constructor body.
        this.syncTimer = new SyncRetryHandler(cacheService.prefix, scheduleSyncRunnable);

        final HandlerThread thread =
                new HandlerThread("RecentSyncManagerScheduleSync");
        // The thread must be started before getLooper, which returns null for a HandlerThread that
        // is not alive.
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Static accessors that let the helper classes in this package, such as the loggers and
     * UpdateSingleMapper, reach instance state and the shared logger.
     */
    public static final AWSAppSyncClient getAppSyncClient(final RecentSyncManager manager) {
        return manager.appSyncClient;
    }

    public static final Handler getHandler(final RecentSyncManager manager) {
        return manager.handler;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final SyncRetryHandler getSyncTimer(final RecentSyncManager manager) {
        return manager.syncTimer;
    }

    public static final SyncStateStore getCacheService(final RecentSyncManager manager) {
        return manager.cacheService;
    }

    public static final AppSyncQueryRunner getAppSyncService(final RecentSyncManager manager) {
        return manager.appSyncService;
    }

    public static final Runnable getScheduleSyncRunnable(final RecentSyncManager manager) {
        return manager.scheduleSyncRunnable;
    }

    /**
     * Builds a create input from one cached manga: it looks up the read chapter oids and the
     * current chapter's oid, formats the read time with DateUtils, and serializes the oid list
     * with ListUtils. Callers run it inside fromCallable or flatMap, so the lookups happen at
     * subscription time.
     */
    public static final CreateUserReadingHistoryInput buildHistoryInput(
            final RecentSyncManager manager, final RecentManga recentManga) {
        final List<String> chapterOids =
                SyncStateStore.getReadChapterOids(recentManga.getMangaId());
        final String chapterOid = SyncStateStore.getChapterOidFromId(recentManga.getChapId());
        return new CreateUserReadingHistoryInput.Builder()
                .oid(recentManga.getMangaOid())
                .sourceId(recentManga.getSourceId())
                .readTime(DateUtils.helper.formatMillis(recentManga.getReadTime()))
                .chapterOid(chapterOid)
                .currentPage(recentManga.getCurrentPage())
                .chapterOids(ListUtils.helper.serializeDates(chapterOids))
                .build();
    }

    /**
     * Reads the cached manga at index only when subscribed, then sends one create mutation: the
     * other-source variant for source 71, the regular one otherwise. The result is whatever
     * appSyncService.mutate emits. Unlike the write entry points, it does not look at enabled;
     * LoadRecentOnApiErrorMapper calls it as a fallback.
     */
    public static final Observable loadRecentManga(final RecentSyncManager manager,
                                                   final int index) {
        final Observable observable =
                Observable.fromCallable(new Callable<RecentManga>() {
                    @Override
                    public RecentManga call() {
                        return manager.cacheService.getRecentManga(index);
                    }
                }).flatMap(new Function<RecentManga, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(RecentManga recentManga) {
                        final CreateUserReadingHistoryInput input =
                                buildHistoryInput(manager, recentManga);
                        if (recentManga.getSourceId() == OTHER_REVISED_SOURCE_ID) {
                            final CreateOtherSourceUserReadingHistoryMutation.Builder builder =
                                    CreateOtherSourceUserReadingHistoryMutation.builder();
                            builder.input = input;
                            return manager.appSyncService.mutate(manager.appSyncClient,
                                    builder.build(), null);
                        } else {
                            final CreateUserReadingHistoryMutation.Builder builder =
                                    CreateUserReadingHistoryMutation.builder();
                            builder.input = input;
                            return manager.appSyncService.mutate(manager.appSyncClient,
                                    builder.build(), null);
                        }
                    }
                }, false, Integer.MAX_VALUE, Observable.bufferSize());
        return observable;
    }

    /**
     * Uploads one slice [startIndex, endIndex) of inputList as at most two batch requests and
     * emits what mutateAll emits. An empty or reversed range emits true without any request.
     */
    private Observable<Boolean> createRecentBatch(
            final List<? extends RecentManga> inputList,
            final int startIndex,
            final int endIndex,
            final QueryResultListener callback) {

        int mainStart = startIndex;
        int mainEnd = endIndex;

        if (mainStart >= mainEnd) {
            return Observable.just(true);
        }

        // subList is a view, and the inputs are built only when the callable runs, so inputList
        // must not be structurally changed between this call and subscription.
        final List<? extends RecentManga> batchList =
                inputList.subList(mainStart, mainEnd);

        return Observable.fromCallable(
                new Callable<Pair<List<CreateUserReadingHistoryInput>,
                        List<CreateUserReadingHistoryInput>>>() {
                    @Override
                    public Pair<List<CreateUserReadingHistoryInput>,
                            List<CreateUserReadingHistoryInput>> call() {
                        final List<CreateUserReadingHistoryInput> revisedInputs =
                                new ArrayList<>();

                        final List<CreateUserReadingHistoryInput> oldInputs =
                                new ArrayList<>();

                        // Splits the slice by source: source 71 goes to revisedInputs, all others
                        // to oldInputs. For example, ids 71, 3 and 71 give two revised inputs and
                        // one old input.
                        for (final RecentManga manga : batchList) {
                            final boolean isRevised = manga.getSourceId()
                                    == OTHER_REVISED_SOURCE_ID;

                            final CreateUserReadingHistoryInput createRequest =
                                    buildHistoryInput(RecentSyncManager.this, manga);

                            if (isRevised) {
                                revisedInputs.add(createRequest);
                            } else {
                                oldInputs.add(createRequest);
                            }

                        }

                        return new Pair<>(revisedInputs, oldInputs);
                    }
                }).flatMap(
                new MultiMutateMapper(callback),
                false,
                Integer.MAX_VALUE,
                Observable.bufferSize());
    }

    /**
     * Inner (non-static) function that uses the outer manager's appSyncService and appSyncClient.
     * It turns the split inputs into a list of mutations and sends them with the given callback.
     */
    private class MultiMutateMapper
            implements
            Function<Pair<List<CreateUserReadingHistoryInput>,
                    List<CreateUserReadingHistoryInput>>,
                    Observable<Boolean>> {

        final QueryResultListener callback;

        @Override
        public Observable<Boolean> apply(
                Pair<List<CreateUserReadingHistoryInput>,
                        List<CreateUserReadingHistoryInput>> it) {

            // createRecentBatch only gets here with a non-empty slice, so at least one list is
            // non-empty and this list ends up holding one or two mutations, revised first.
            final List<Mutation> list = new ArrayList<>();

            boolean emptyInputs = it.first == null || it.first.isEmpty();

            if (!emptyInputs) {
                list.add(SyncRequests.Mutations.instance.createInputsRequest(it.first));
            }

            emptyInputs = it.second == null || it.second.isEmpty();

            if (!emptyInputs) {
                list.add(SyncRequests.Mutations.instance.createInputListRequest(it.second));
            }

            // The raw cast is needed because the list is built as List<Mutation> while mutateAll
            // takes a different list type.
            return appSyncService.mutateAll(appSyncClient, (List) list, callback);
        }

        MultiMutateMapper(final QueryResultListener callback) {
            super();
            this.callback = callback;
        }
    }

    /**
     * Sends an update for one manga. The subscription is discarded (hence the suppressed
     * CheckResult), so it cannot be cancelled from here, and results reach only the SingleDelete
     * loggers.
     */
    @SuppressLint("CheckResult")
    @Override
    public final void insertRecentManga(final RecentManga recentManga) {
        if (enabled) {
            final Observable<Boolean> observable = updateRecentObservable(recentManga);
            Observable.wrap(
                    RxComposerHolder.<Boolean>composer()
                            .apply(observable))
                    .subscribe(
                            SingleDeleteSuccessLogger.instance, SingleDeleteErrorLogger.instance);
        }
    }

    /**
     * Builds one update per manga and zips them, so the success logger fires once after every
     * update has emitted, and the first failure goes to DeleteMultipleErrorLogger. For example,
     * three mangas give three mutations and one success log. An empty list subscribes to nothing.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void appendRecentManga(final List<? extends RecentManga> recentMangas) {
        if (enabled) {

            final List<Observable<Boolean>> observables = new ArrayList<>();

            for (final RecentManga recentManga : recentMangas) {
                observables.add(updateRecentObservable(recentManga));
            }

            if (!observables.isEmpty()) {
                final Observable<Boolean> zip =
                        Observable.zip(observables, AllSucceededMapper.instance);
                Observable.wrap(
                        RxComposerHolder.<Boolean>composer()
                                .apply(zip))
                        .subscribe(MultiDeleteSuccessLogger.instance,
                                DeleteMultipleErrorLogger.instance);
            }

        }
    }

    /**
     * Builds one update request for a manga when subscribed. isNew carries the source-71 check
     * from the callable to the mapper, which works because the callable always finishes before
     * flatMap's function runs for the same emission. Each call gets its own BooleanRef, so
     * separate observables never share it.
     */
    private final Observable<Boolean> updateRecentObservable(final RecentManga recentManga) {

        final Ref.BooleanRef isNew = new Ref.BooleanRef();
        isNew.element = false;

        return Observable.fromCallable(new Callable<UpdateUserReadingHistoryInput>() {
            @Override
            public UpdateUserReadingHistoryInput call() {
                final String chapterOid = cacheService.getChapterOidFromId(
                        recentManga.getChapId());

                isNew.element = recentManga.getSourceId() == OTHER_REVISED_SOURCE_ID;
                // showInRecent is taken from BooleanFlag.FALSE here, whereas UpdateSingleCallable
                // passes BooleanFlag.TRUE.
                return buildUpdateInput(RecentSyncManager.this, recentManga, chapterOid,
                        BooleanFlag.FALSE.value);
            }
        }).flatMap(new Function<UpdateUserReadingHistoryInput,
                Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(
                    UpdateUserReadingHistoryInput it) {
                // Source-71 manga use createInputRequest and others use createSingleInputRequest,
                // mirroring the split made in createRecentBatch.
                if (isNew.element) {
                    return appSyncService.mutate(appSyncClient,
                            SyncRequests.Mutations.instance.createInputRequest(it), null);

                } else {
                    return appSyncService.mutate(appSyncClient,
                            SyncRequests.Mutations.instance.createSingleInputRequest(it), null);
                }
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    /**
     * Update input carries read time, chapter oid, current page, manga oid and the showInRecent
     * flag; unlike buildHistoryInput it sets no source id and no list of read chapter oids.
     */
    public static final UpdateUserReadingHistoryInput buildUpdateInput(
            final RecentSyncManager manager,
            final RecentManga recentManga, final String chapterOid, final int showInRecent) {
        return new UpdateUserReadingHistoryInput.Builder()
                .readTime(DateUtils.helper.formatMillis(recentManga.getReadTime()))
                .chapterOid(chapterOid)
                .currentPage(recentManga.getCurrentPage())
                .oid(recentManga.getMangaOid())

                .showInRecent(showInRecent)
                .build();
    }

    /**
     * Uploads the whole list as create records with no result callback, through the list composer,
     * logging the outcome with the CreateList loggers.
     */
    @SuppressLint("CheckResult")
    @Override
    public final void replaceRecentManga(final List<? extends RecentManga> inputList) {

        if (enabled) {

            final Observable<Boolean> observableList =
                    createRecentRecord(inputList, (QueryResultListener) null);

            Observable.wrap(
                    RxComposerHolder.<Boolean>listComposer()
                            .apply(observableList))

                    .subscribe(
                            CreateListSuccessLogger.instance, CreateListErrorLogger.instance);
        }

    }

    /**
     * Splits inputList into batches of MAX_BATCH_SIZE and zips the batch results. For example, 60
     * items give ranges [0,25), [25,50) and [50,60), and true is emitted after all three finish. A
     * list of 25 or fewer, including an empty one, is sent as a single call.
     */
    private Observable<Boolean> createRecentRecord(
            final List<? extends RecentManga> inputList,
            final QueryResultListener callback) {

        // Checks enabled again because this helper can be reached without going through
        // replaceRecentManga's check; a disabled manager emits false.
        if (!enabled) {
            return Observable.just(false);
        }

        if (inputList.size() <= MAX_BATCH_SIZE) {
            return createRecentBatch(
                    inputList,
                    0,
                    inputList.size(),
                    callback);
        }

        final List<Observable<Boolean>> observableList = new ArrayList<>();
        for (int i = 0, size = inputList.size();
             i < size;
             i += MAX_BATCH_SIZE) {
            observableList.add(createRecentBatch(
                    inputList,
                    i,
                    Math.min(size, i + MAX_BATCH_SIZE),
                    callback));
        }

        return observableList.isEmpty()
                ? Observable.just(true)
                : Observable.zip(observableList, AllTrueMapper.instance);
    }

    /**
     * Reads enabled when called, not when subscribed. On subscription it checks whether the manga
     * is a favorite and converts chapterIds to oids, then emits false without a request if it is
     * not a favorite or the conversion is null or empty. Otherwise it keeps the recentOids entries
     * found among the converted oids: for example, converted [a, b, c] and recentOids [b, d] give
     * [b]. It then sends one mutation keyed by the manga oid, whose variant depends on source 71.
     * An empty result is still sent. loadChapters is not read.
     */
    public static final Observable<Boolean> removeNewChapters(final RecentSyncManager manager,
                                                              final RecentManga recentManga,
                                                              final List recentOids,
                                                              final boolean loadChapters,
                                                              final List chapterIds) {
        return manager.enabled
                ? Observable.fromCallable(new Callable<Pair<Boolean, List<String>>>() {
            @Override
            public Pair<Boolean, List<String>> call() {
                return new Pair<>(
                        manager.cacheService.getFavorite(recentManga.getMangaId()) != null,
                        chapterIds != null
                                ? manager.cacheService.getChapterOidsFromIds(chapterIds)
                                : null);
            }
        }).flatMap(new Function<Pair<Boolean, List<String>>,
                Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(Pair<Boolean,
                    List<String>> pair) {

                // Unboxing is safe because the first value always comes from a != comparison,
                // never null.
                final boolean isMangaFavorite = pair.first;
                final List<String> chapterOids = pair.second;

                if (!isMangaFavorite || chapterOids == null || chapterOids.isEmpty()) {
                    return Observable.just(false);
                }

                final List<String> allOids = new ArrayList<>();
                for (final String recentOid : (List<String>) recentOids) {

                    if (chapterOids.contains(recentOid)) {
                        allOids.add(recentOid);
                    }
                }

                final Mutation query =
                        recentManga.getSourceId() == OTHER_REVISED_SOURCE_ID
                                ? SyncRequests.Mutations.instance.createChaptersRequest(
                                recentManga.getMangaOid(),
                                allOids)
                                : SyncRequests.Mutations.instance.createChapterOidsRequest(
                                recentManga.getMangaOid(),
                                allOids);
                return manager.appSyncService.mutate(manager.appSyncClient, query, null);
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize())
                : Observable.just(false);
    }

    /**
     * Starts one two-way sync; params are not read. It fetches main-source and other-source
     * changes concurrently on io threads, stores both lists in cacheService, then on the main
     * thread sets syncState, posts bus events, and either queues the next run or hands a failure
     * to syncTimer.
     */
    public final void performSync(Object... params) {
        if (!this.enabled) {
            return;
        }
        // Offline, the expression yields NO_INTERNET_CONNECTION, which is not IN_PROGRESS, so the
        // deferral below applies only when online and a run is in progress.
        if ((NetworkPolicy.isOnline() ? this.syncState : SyncStatus.NO_INTERNET_CONNECTION)
                == SyncStatus.IN_PROGRESS) {
            syncPending = true;
            return;
        }

        if (this.syncSubscription == null || this.syncSubscription.isDisposed()) {
            this.syncSubscription = new CompositeDisposable();
        }

        this.syncState = SyncStatus.IN_PROGRESS;
        this.syncPending = false;
        // Drops any queued scheduled run, since this run will post the next one itself when it
        // succeeds.
        if (this.enabled) {
            this.handler.removeCallbacks(this.scheduleSyncRunnable);
        }

        EventBus.getBus()
                .post(new SyncStartedEvent());

        // Pages through main-source changes, starting from the stored updated-at token. Each page
        // asks for up to MAX_SYNC_FETCH_SIZE records, blocks for the first result, and sets the
        // next token to the latest date among that page's records. Paging continues while a page
        // comes back full: for example, 1200 changes arrive as 500, 500 and 200 and stop after the
        // third page. A null or non-Data result leaves loop empty and ends the paging.
        final Observable<List<RecentManga>> fetchAllRecords =
                Observable.fromCallable(new Callable<List<RecentManga>>() {
                    @Override
                    public List<RecentManga> call() throws JSONException {
                        final List allRecords = new ArrayList();
                        List loop = new ArrayList();
                        String nextToken = cacheService.getUpdatedAt();

                        do {
                            // loop is reused across pages; clearing it first makes the size test
                            // reflect only the current page.
                            loop.clear();
                            final ListUserReadingHistoryByUpdatedTimeQuery.Builder builder =
                                    ListUserReadingHistoryByUpdatedTimeQuery.builder();
                            builder.nextToken = nextToken;
                            builder.limit = MAX_SYNC_FETCH_SIZE;
                            ListUserReadingHistoryByUpdatedTimeQuery request =
                                    builder.build();
                            final Object result;
                            result = AppSyncQueryRunner.fetch$default(appSyncService,
                                    appSyncClient,
                                    request,
                                    null,
                                    null,
                                    false,
                                    28,
                                    null).blockingFirst();

                            final ListUserReadingHistoryByUpdatedTimeQuery.Data data;
                            if (!(result instanceof ListUserReadingHistoryByUpdatedTimeQuery.Data)) {
                                data = null;
                            } else {

                                data =
                                        (ListUserReadingHistoryByUpdatedTimeQuery.Data) result;
                            }

                            if (data != null) {
                                final List result1 = data.listResult != null
                                        ? (List) data
                                        .listResult.items
                                        : null;
                                loop.addAll(
                                        AppSyncRecentResponse.instance.toRecentMangas(result1));
                                nextToken = ListUtils.helper.latestDate(
                                        loop);
                                allRecords.addAll(loop);
                            }

                        } while (loop.size() >= MAX_SYNC_FETCH_SIZE);

                        return allRecords;
                    }
                });

        // subscribeOn io gives each fetch its own worker, so the blocking page loops of both
        // sources run at the same time.
        final Observable allRecordsObservable =
                fetchAllRecords
                        .subscribeOn(Schedulers.io());

        // Same paging as fetchAllRecords, but it starts from the other-source updated-at token and
        // passes the token in the query's updatedAt field.
        final Observable<List<RecentManga>> fetchOtherRecords =
                Observable.fromCallable(new Callable<List<RecentManga>>() {
                    @Override
                    public List<RecentManga> call() throws JSONException {
                        final List allRecords = new ArrayList();
                        List loop = new ArrayList();
                        String nextToken = cacheService.getUpdatedAtOtherSource();

                        do {
                            loop.clear();
                            final ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Builder
                                    builder =
                                    ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.builder();
                            builder.updatedAt = nextToken;
                            builder.limit = MAX_SYNC_FETCH_SIZE;

                            final Object result = AppSyncQueryRunner.fetch$default(
                                    appSyncService,
                                    appSyncClient,
                                    builder
                                            .build(),
                                    null,
                                    null,
                                    false,
                                    28,
                                    null
                            ).blockingFirst();

                            final ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data data;
                            if (!(result instanceof ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data)) {
                                data = null;
                            } else {

                                data =
                                        (ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data) result;
                            }

                            if (data != null) {
                                final List result1 = data.listResult != null
                                        ? (List) data
                                        .listResult.items
                                        : null;
                                loop.addAll(
                                        AppSyncRecentResponse.instance.toRecentMangas(result1));
                                nextToken = ListUtils.helper.latestDate(
                                        loop);
                                allRecords.addAll(loop);
                            }

                        } while (loop.size() >= MAX_SYNC_FETCH_SIZE);

                        return allRecords;
                    }
                });

        final Observable otherRecordsObservable =
                fetchOtherRecords
                        .subscribeOn(Schedulers.io());

        // Each fetch emits exactly one list, so combineLatest calls PairCombiner once, after both
        // finish; an error from either fetch ends the run. map then runs on the io thread that
        // finished last and writes both lists into the cache before reaching the main thread.
        final Observable replaceTask =
                Observable.combineLatest(allRecordsObservable, otherRecordsObservable,
                        PairCombiner.instance).map(
                        new Function<Pair<List<RecentManga>, List<RecentManga>>, Integer>() {
                            @Override
                            public Integer apply(
                                    Pair<List<RecentManga>, List<RecentManga>> p) {
                                SyncStateStore.syncData$default(cacheService, p.first,
                                        null, null, 6, null);
                                SyncStateStore.syncData$default(cacheService, p.second,
                                        null, null, 6, null);
                                // The record count is the emitted value, but the success consumer
                                // does not use it.
                                return ((List) p.first).size() + p.second.size();

                            }
                        });

        // observeOn main thread keeps state changes, bus events and handler posting on the main
        // thread.
        final Disposable disposable = replaceTask
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public final void accept(Integer integer) {

                                   syncState = SyncStatus.COMPLETED;

                                   if (enabled) {
                                       EventBus.getBus()
                                               .post(new SyncCompletedEvent());
                                   }

                                   // A successful run clears any pending retries and resets the
                                   // retry state to STOP with zero retries.
                                   final SyncRetryHandler timer = syncTimer;
                                   timer.handler.removeCallbacksAndMessages(null);
                                   timer.state = SyncRetryHandler.SyncState.STOP;
                                   timer.retryCount = 0;
                                   // A call that arrived during this run triggers an immediate
                                   // rerun; otherwise the next sync is queued AUTO_SYNC_DELAY_TIME
                                   // later, but only while enabled.
                                   if (syncPending) {
                                       handler.post(scheduleSyncRunnable);
                                   } else {
                                       if (enabled) {
                                           handler.postDelayed(scheduleSyncRunnable,
                                                   AUTO_SYNC_DELAY_TIME);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable e) {
                                // InitialSyncException only marks the state as failed; it posts no
                                // event and schedules no retry.
                                syncState = SyncStatus.FAILED;
                                if (!(e instanceof InitialSyncException)) {
                                    // Other errors leave rescheduling to syncTimer, which was
                                    // built around scheduleSyncRunnable; syncPending is not
                                    // consulted on this path.
                                    syncTimer.scheduleRetry();
                                    if (enabled) {
                                        EventBus.getBus()
                                                .post(new SyncFailedEvent());
                                    }
                                }
                            }
                        });
        // Adds this run's disposable to the current composite, so disposing the composite cancels
        // the in-flight fetch and store chain.
        final CompositeDisposable subscription = this.syncSubscription;
        if (subscription != null) {
            subscription.add(disposable);
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }

    public static final Companion companion = new Companion();

    /**
     * 1000 ms × 60 × 30 = 1,800,000 ms, which is the 30-minute gap between successful syncs.
     */
    public static final long AUTO_SYNC_DELAY_TIME = 1000L * 60 * 30;

    /**
     * Largest number of inputs sent in one createRecentBatch call before createRecentRecord splits
     * the list.
     */
    public static final int MAX_BATCH_SIZE = 25;
    /**
     * Page size for both fetch loops; a page of at least this many records makes the loop ask for
     * another.
     */
    public static final int MAX_SYNC_FETCH_SIZE = 500;
}
