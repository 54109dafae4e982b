/*
 * Keeps the user's favorites in step with a GraphQL backend, reached through an AWS AppSync
 * client, and with a local store. syncFavorites pulls both favorite lists page by page on IO
 * threads, zips them and saves them to the store. Then, on the main thread, it sets the status and
 * posts events, and either reruns at once or schedules the next run on a private handler thread;
 * failures go to the retry handler. createFavorites and deleteFavorites load manga by id, split
 * them into source id 71 and all others, and send each side in chunks of 25. updateSingleFavorite
 * sends one create or delete.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.functions.BiFunction;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.subjects.Subject;
import android.util.Pair;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class FavoriteSyncManager implements FavoriteListListener {
    /**
     * Logger built with the class tag. In the code shown, it carries the debug and error lines,
     * while logTag carries the info and warn lines.
     */
    private static final Logger logger = Logger.builder().tag("FavoriteSyncManager").build();

    /**
     * Calls syncFavorites. The same instance is posted, delayed, removed and handed to the retry
     * handler, so removeCallbacks matches the runs it has to cancel.
     */
    public final Runnable scheduledSync;

    /**
     * Defaults to false, so syncs and favorite requests are skipped until it is set to true. It is
     * volatile because callbacks on the main thread and runs on the handler thread read it.
     */
    public volatile boolean syncEnabled;
    /**
     * Set when a sync is requested while another is running, and cleared when the next one starts.
     * The success callback then posts an immediate run instead of the 30-minute one; the failure
     * callback does not read it.
     */
    volatile boolean syncPending;
    /**
     * COMPLETED after construction and IN_PROGRESS while a sync runs; the callbacks then set it to
     * COMPLETED or FAILED.
     */
    public volatile SyncStatus syncStatus;

    /**
     * Reset to STOP with zero retries after a successful sync, and asked to schedule a retry after
     * a failed one.
     */
    public final SyncRetryHandler syncThrottle;

    public final AppSyncQueryRunner appSyncService;
    private final AWSAppSyncClient appSyncClient;
    public final SyncStateStore cacheService;

    /**
     * Bound to the looper of the manager's own HandlerThread, so scheduled and follow-up syncs
     * start on that thread.
     */
    public Handler handler;
    /**
     * Holds the sync subscription. It is replaced when null or disposed before a sync starts.
     */
    public CompositeDisposable syncDisposable;

    private static final Logger logTag;

    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Both values are unboxed, so a null argument throws NullPointerException before anything else
     * runs.
     */
    @Override
    public final void setFavorite(Boolean isFavorite, Integer mangaId) {
        updateSingleFavorite(isFavorite.booleanValue(), mangaId.intValue());
    }

    /**
     * Starts one full sync unless one is already in progress. The subscription is kept in
     * syncDisposable.
     */
    public final void syncFavorites(Object... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        if (this.syncEnabled) {
            SyncStatus syncStatus = !NetworkPolicy.isConnected() ? SyncStatus.NO_INTERNET_CONNECTION : this.syncStatus;
            if (syncStatus == SyncStatus.IN_PROGRESS) {
                // a sync is already running; another one follows when it has finished
                this.syncPending = true;
                return;
            }
            CompositeDisposable compositeDisposable = this.syncDisposable;
            // A disposed composite would dispose anything added to it, so a fresh one is made.
            if (compositeDisposable == null || compositeDisposable.isDisposed()) {
                this.syncDisposable = new CompositeDisposable();
            }
            // Marked before any work starts, so a request that arrives meanwhile only sets
            // syncPending.
            this.syncStatus = SyncStatus.IN_PROGRESS;
            this.syncPending = false;
            EventBus eventBus = EventBus.instance;
            // Listeners learn of the start before the fetches are subscribed.
            EventBus.getEvents().onNext(new SyncStartedEvent());
            if (this.syncEnabled) {
                // Drops any queued timed run, so it does not start again right after this one.
                this.handler.removeCallbacks(this.scheduledSync);
            }
            // NETWORK_ONLY makes every page come from the server rather than from the client
            // cache.
            ResponseFetcher responseFetcher = AppSyncResponseFetchers.NETWORK_ONLY;
            Intrinsics.checkExpressionValueIsNotNull(responseFetcher, "NETWORK_ONLY");
            Intrinsics.checkParameterIsNotNull(responseFetcher, "responseFetcher");
            // fromCallable defers the paged fetch until subscription; the gathered list is its
            // only item.
            Observable fetchFavorites = Observable.fromCallable((Callable) new FavoriteSyncManager$7(this, responseFetcher));
            Intrinsics.checkExpressionValueIsNotNull(fetchFavorites, "Observable.fromCallable \u2026lable allRecord\n        }");
            Scheduler firstScheduler = Schedulers.io();
            ObjectHelper.requireNonNull(firstScheduler, "scheduler is null");
            // subscribeOn IO runs the blocking page loop on an IO thread. Since zip subscribes to
            // both sources, the two fetches run on separate IO workers at the same time.
            Observable firstOnScheduler = new ObservableSubscribeOn<>(fetchFavorites, firstScheduler);
            Function firstHook = RxJavaPlugins.getOnObservableAssembly();
            // The assembly hook is applied only when one is registered, as Observable's own
            // operators do; the same step follows each operator built below.
            Observable firstPublisher = firstHook != null ? (Observable) RxJavaPlugins.onAssembly(firstOnScheduler) : firstOnScheduler;
            ResponseFetcher responseFetcher2 = AppSyncResponseFetchers.NETWORK_ONLY;
            Intrinsics.checkExpressionValueIsNotNull(responseFetcher2, "NETWORK_ONLY");
            Intrinsics.checkParameterIsNotNull(responseFetcher2, "responseFetcher");
            Observable fetchOtherSources = Observable.fromCallable((Callable) new FavoriteSyncManager$FetchOtherSources(this, responseFetcher2));
            Intrinsics.checkExpressionValueIsNotNull(fetchOtherSources, "Observable.fromCallable \u2026lable allRecord\n        }");
            Scheduler secondScheduler = Schedulers.io();
            ObjectHelper.requireNonNull(secondScheduler, "scheduler is null");
            Observable secondOnScheduler = new ObservableSubscribeOn<>(fetchOtherSources, secondScheduler);
            Function secondHook = RxJavaPlugins.getOnObservableAssembly();
            Observable secondPublisher = secondHook != null ? (Observable) RxJavaPlugins.onAssembly(secondOnScheduler) : secondOnScheduler;
            // zip waits for both lists, and an error in either fetch ends the chain in the error
            // callback.
            Observable zip = Observable.zip((ObservableSource) firstPublisher, (ObservableSource) secondPublisher, (BiFunction) FavoriteSyncManager$13.INSTANCE);
            // writes both fetched lists to the cache and returns how many records were saved
            Function saveToCache = (Function<Object, Object>) o -> {
                    Pair pair = (Pair) o;
                    Intrinsics.checkParameterIsNotNull(pair, "p");
                    FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ prepare save to cache", new Object[0]);
                    // TRUE marks the listFavorites records and FALSE the other-source records in
                    // the same store call.
                    SyncStateStore.syncData$default(FavoriteSyncManager.getCacheService(FavoriteSyncManager.this), (List) pair.first, null, Boolean.TRUE, 2, null);
                    SyncStateStore.syncData$default(FavoriteSyncManager.getCacheService(FavoriteSyncManager.this), (List) pair.second, null, Boolean.FALSE, 2, null);
                    FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ success save to cache", new Object[0]);
                    // Example: 120 records and 30 records give a count of 150, which
                    // SyncCompletedEvent reports.
                    int size = ((List) pair.first).size();
                    return ((List) pair.second).size() + size;
            };
            ObjectHelper.requireNonNull(saveToCache, "mapper is null");
            ObservableMap mapped = new ObservableMap<>(zip, saveToCache);
            Function mapHook = RxJavaPlugins.getOnObservableAssembly();
            Observable savedCount = mapHook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
            Scheduler observeScheduler = AndroidSchedulers.mainThread();
            int bufferSize = Observable.bufferSize();
            ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // The callbacks below run on the main thread. Without delayError, an error may
            // overtake results still queued.
            Observable observed = new ObservableObserveOn<>(savedCount, observeScheduler, false, bufferSize);
            Function observeHook = RxJavaPlugins.getOnObservableAssembly();
            Disposable subscribe = (observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed).subscribe((Consumer<Object>) o -> {
                    Number number = (Integer) o;
                    FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ sync data finished ", new Object[0]);
                    FavoriteSyncManager manager = FavoriteSyncManager.this;
                    // The status is set before the events go out, so a listener that starts a sync
                    // at this point is not turned away.
                    SyncStatus completed = SyncStatus.COMPLETED;
                    Intrinsics.checkParameterIsNotNull(completed, "<set-?>");
                    manager.syncStatus = completed;
                    // Events are sent only while sync is still enabled; the status change and the
                    // retry reset happen either way.
                    if (FavoriteSyncManager.this.syncEnabled) {
                        Subject<SyncEvent> events = EventBus.getEvents();
                        Intrinsics.checkExpressionValueIsNotNull(number, "it");
                        int count = number.intValue();
                        events.onNext(new SyncCompletedEvent(count));
                    }
                    SyncRetryHandler retryHandler = FavoriteSyncManager.getSyncThrottle(FavoriteSyncManager.this);
                    // Clears queued retries and resets the counter, so the next failure starts
                    // counting from zero.
                    retryHandler.handler.removeCallbacksAndMessages(null);
                    retryHandler.state = SyncRetryHandler.SyncState.STOP;
                    retryHandler.retryCount = 0;
                    if (FavoriteSyncManager.this.syncPending) {
                        // A request made during this sync runs at once on the handler thread;
                        // otherwise the next run is queued 30 minutes ahead.
                        FavoriteSyncManager.getHandler(FavoriteSyncManager.this).post(FavoriteSyncManager.getScheduledSync(FavoriteSyncManager.this));
                    } else {
                        FavoriteSyncManager current = FavoriteSyncManager.this;
                        if (current.syncEnabled) {
                            // next sync in 30 minutes
                            current.handler.postDelayed(current.scheduledSync, 1800000L);
                        }
                    }
            }, (Consumer<Object>) o -> {
                    // An InitialSyncException only marks the status as failed; the retry state and
                    // the events stay untouched.
                    FavoriteSyncManager.this.syncStatus = SyncStatus.FAILED;
                    if (!((Throwable) o instanceof InitialSyncException)) {
                        FavoriteSyncManager.getLogger().debug("FavoriteSyncManager - UPDATED AT ------ sync data error ", new Object[0]);
                        FavoriteSyncManager manager = FavoriteSyncManager.this;
                        SyncStatus failed = SyncStatus.FAILED;
                        Intrinsics.checkParameterIsNotNull(failed, "<set-?>");
                        manager.syncStatus = failed;
                        // After a failure, the retry handler schedules the next attempt;
                        // syncPending is not read on this path.
                        FavoriteSyncManager.getSyncThrottle(FavoriteSyncManager.this).scheduleRetry();
                        if (FavoriteSyncManager.this.syncEnabled) {
                            EventBus.getEvents().onNext(new SyncFailedEvent());
                        }
                    }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // The subscription is added after subscribe has returned, so disposing the composite
            // cancels a sync still running.
            CompositeDisposable compositeDisposable2 = this.syncDisposable;
            if (compositeDisposable2 != null) {
                compositeDisposable2.add(subscribe);
            }
        }
    }

    /**
     * Sends one create or delete for a single manga looked up by id in the store. The flag picks
     * the operation and the source id picks the mutation.
     */
    public final void updateSingleFavorite(boolean isFavorite, int mangaId) {
        if (this.syncEnabled) {
            if (isFavorite) {
                // flatMap runs with no concurrency limit, so each looked-up manga sends its
                // request at once.
                Observable flowable = SyncStateStore.getBasicMangaInfoById(mangaId).flatMap((Function) new FavoriteSyncManager$CreateSingle(this), false, Integer.MAX_VALUE, Observable.bufferSize());
                // The shared composer is applied to the stream. The returned Disposable is not
                // kept, so this request is not tracked by syncDisposable.
                Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(flowable))
                        .subscribe((Consumer) FavoriteSyncManager$9.INSTANCE, (Consumer) FavoriteSyncManager$CreateSingleError.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else {
                // On success, the removed event is posted for the mangaId given here; a failure is
                // only logged.
                Observable flowable = SyncStateStore.getBasicMangaInfoById(mangaId).flatMap((Function) new FavoriteSyncManager$11(this), false, Integer.MAX_VALUE, Observable.bufferSize());
                Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(flowable))
                        .subscribe((Consumer) new FavoriteSyncManager$DeleteSingleSuccess(mangaId), (Consumer) FavoriteSyncManager$2.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final void createFavorites(List<Integer> idList) {
        Intrinsics.checkParameterIsNotNull(idList, "idList");
        if (this.syncEnabled) {
            Observable just;
            if (!this.syncEnabled) {
                just = Observable.just(Boolean.FALSE);
                Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(false)");
            } else {
                // The first flatMap emits one Pair of source-71 and other manga. The second zips
                // the chunked creates for both lists into TRUE.
                just = this.cacheService.getMangasByIds(idList).flatMap((Function) FavoriteSyncManager$1.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize())
                        .flatMap((Function) new FavoriteSyncManager$CreateSplit(this), false, Integer.MAX_VALUE, Observable.bufferSize());
                Intrinsics.checkExpressionValueIsNotNull(just, "cacheService.getListMang\u2026             })\n        }");
            }
            // Success and failure are only logged, and the Disposable is not kept.
            Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getListComposer(), "composer is null").apply(just))
                    .subscribe((Consumer) FavoriteSyncManager$4.INSTANCE, (Consumer) FavoriteSyncManager$6.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final void deleteFavorites(List<Integer> idList) {
        Intrinsics.checkParameterIsNotNull(idList, "idList");
        if (this.syncEnabled) {
            // SplitForDelete emits one Pair of source-71 and other manga for each list the store
            // emits.
            Observable deletions = this.cacheService.getMangasByIds(idList).flatMap((Function) FavoriteSyncManager$SplitForDelete.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap((Function<Object, Object>) o -> {
                    Pair pair = (Pair) o;
                    Intrinsics.checkParameterIsNotNull(pair, "p");
                    Observable first = FavoriteSyncManager.deleteFavoritesObservable(FavoriteSyncManager.this, (List) pair.first);
                    Scheduler firstScheduler = Schedulers.io();
                    ObjectHelper.requireNonNull(firstScheduler, "scheduler is null");
                    // subscribeOn IO puts each side's chunk building and sends on its own IO
                    // worker, so both sides proceed in parallel.
                    Observable firstOnScheduler = new ObservableSubscribeOn<>(first, firstScheduler);
                    Function firstHook = RxJavaPlugins.getOnObservableAssembly();
                    ObservableSource firstSource = (ObservableSource) (firstHook != null ? (Observable) RxJavaPlugins.onAssembly(firstOnScheduler) : firstOnScheduler);
                    Observable second = FavoriteSyncManager.deleteFavoritesObservable(FavoriteSyncManager.this, (List) pair.second);
                    Scheduler secondScheduler = Schedulers.io();
                    ObjectHelper.requireNonNull(secondScheduler, "scheduler is null");
                    Observable secondOnScheduler = new ObservableSubscribeOn<>(second, secondScheduler);
                    Function secondHook = RxJavaPlugins.getOnObservableAssembly();
                    // zip emits TRUE once both sides have emitted; if either side fails, the chain
                    // ends in DeleteListError.
                    return Observable.zip(firstSource, (ObservableSource) (secondHook != null ? (Observable) RxJavaPlugins.onAssembly(secondOnScheduler) : secondOnScheduler), (BiFunction) FavoriteSyncManager$8$4.INSTANCE);
            }, false, Integer.MAX_VALUE, Observable.bufferSize());
            Scheduler observeScheduler = AndroidSchedulers.mainThread();
            int bufferSize = Observable.bufferSize();
            ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // Results and errors reach the log consumers on the main thread.
            Observable observed = new ObservableObserveOn<>(deletions, observeScheduler, false, bufferSize);
            Function observeHook = RxJavaPlugins.getOnObservableAssembly();
            (observeHook != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed)
                    .subscribe((Consumer) FavoriteSyncManager$DeleteListSuccess.INSTANCE, (Consumer) FavoriteSyncManager$DeleteListError.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Wraps the chunk builder and folds all its chunk requests into one Observable of TRUE.
     * Nothing is built or sent until subscription.
     */
    public static final Observable deleteFavoritesObservable(FavoriteSyncManager manager, List list) {
        Observable fromCallable = Observable.fromCallable((Callable) new FavoriteSyncManager$12(manager, list))
                .flatMap((Function) FavoriteSyncManager$10.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "Observable.fromCallable \u2026)\n            }\n        }");
        return fromCallable;
    }

    /**
     * Sends one delete request for the items from start up to, but not including, end, or emits
     * TRUE for an empty range. The request type follows only the first manga's source, so callers
     * pass lists already split by source.
     */
    public static final Observable deleteFavoritesChunk(FavoriteSyncManager manager, List list, int start, int end) {
        if (start < end) {
            // subList is a view over the caller's list, so that list must not change structurally
            // while the request is built.
            List subList = list.subList(start, end);
            Collection collection = (Collection) subList;
            if (collection != null && !collection.isEmpty()) {
                MangaSource source = ((Manga) CollectionsKt.first(subList)).getSource();
                Intrinsics.checkExpressionValueIsNotNull(source, "inputList.first().source");
                // source 71 has its own mutations, all other sources share one
                if (source.getId() == 71) {
                    AppSyncQueryRunner appSyncQueryRunner = manager.appSyncService;
                    AWSAppSyncClient aWSAppSyncClient = manager.appSyncClient;
                    SyncRequests.Mutations.Factory syncRequestFactory = SyncRequests.Mutations.instance;
                    Intrinsics.checkParameterIsNotNull(subList, "list");
                    // Gathers the oids in list order for one batch delete.
                    AbstractCollection oids = new ArrayList<>();
                    for (Manga manga : (List<Manga>) subList) {
                        oids.add(manga.getOid());
                    }
                    DeleteFavoritesMutation.Builder builder = DeleteFavoritesMutation.builder();
                    builder.seriesOIDs = (List) oids;
                    if (builder.seriesOIDs == null) {
                        throw new NullPointerException(String.valueOf("seriesOIDs == null"));
                    }
                    return appSyncQueryRunner.mutate(aWSAppSyncClient, (Mutation) new DeleteFavoritesMutation(builder.seriesOIDs), null);
                }
                AppSyncQueryRunner appSyncQueryRunner = manager.appSyncService;
                AWSAppSyncClient aWSAppSyncClient = manager.appSyncClient;
                SyncRequests.Mutations.Factory syncRequestFactory2 = SyncRequests.Mutations.instance;
                // Every source other than 71 goes through the factory's batch request, built from
                // the sublist.
                return appSyncQueryRunner.mutate(aWSAppSyncClient, syncRequestFactory2.deleteOtherSourceFavoritesRequest(subList), null);
            }
        }
        // An empty or reversed range sends nothing and reports TRUE, so the zip over chunks still
        // completes one round.
        Observable just = Observable.just(Boolean.TRUE);
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(true)");
        return just;
    }

    /**
     * Wraps the create chunk builder and folds all its chunk requests into one Observable of TRUE.
     * Nothing is built or sent until subscription.
     */
    public static final Observable createFavoritesObservable(FavoriteSyncManager manager, List list) {
        Observable flatMap = Observable.fromCallable((Callable) new FavoriteSyncManager$CreateChunks(manager, list))
                .flatMap((Function) FavoriteSyncManager$3.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "Observable.fromCallable \u2026)\n            }\n        }");
        return flatMap;
    }

    /**
     * Sends one create request for the items from start up to, but not including, end, or emits
     * TRUE for an empty range. The request type follows only the first manga's source, so callers
     * pass lists already split by source.
     */
    public static final Observable createFavoritesChunk(FavoriteSyncManager manager, List list, int start, int end) {
        if (start < end) {
            List subList = list.subList(start, end);
            Collection collection = (Collection) subList;
            if (collection != null && !collection.isEmpty()) {
                MangaSource source = ((Manga) CollectionsKt.first(subList)).getSource();
                Intrinsics.checkExpressionValueIsNotNull(source, "inputList.first().source");
                // source 71 has its own mutations, all other sources share one
                if (source.getId() == 71) {
                    AppSyncQueryRunner appSyncQueryRunner = manager.appSyncService;
                    AWSAppSyncClient aWSAppSyncClient = manager.appSyncClient;
                    SyncRequests.Mutations.Factory syncRequestFactory = SyncRequests.Mutations.instance;
                    Intrinsics.checkParameterIsNotNull(subList, "list");
                    AbstractCollection inputs = new ArrayList<>();
                    for (Manga manga : (List<Manga>) subList) {
                        // Each manga becomes one input of oid, source id and update time, in list
                        // order.
                        CreateFavoritesInput.Builder builder = new CreateFavoritesInput.Builder();
                        builder.oid = manga.getOid();
                        MangaSource mangaSource = manga.getSource();
                        Intrinsics.checkExpressionValueIsNotNull(mangaSource, "it.source");
                        builder.sourceId = mangaSource.getId();
                        DateUtils.DateHelper dateHelper = DateUtils.helper;
                        // lastUpdate times 1000, as a long, so it is read as seconds: 1500 gives
                        // 1,500,000 ms.
                        String formatMillis = DateUtils.DateHelper.formatMillis(manga.getLastUpdate() * 1000L);
                        builder.updatedAt = Input.fromNullable(formatMillis);
                        inputs.add(builder.build());
                    }
                    CreateFavoritesMutation.InputBuilder mutationBuilder = CreateFavoritesMutation.builder();
                    mutationBuilder.input = (List) inputs;
                    return appSyncQueryRunner.mutate(aWSAppSyncClient, (Mutation) new CreateFavoritesMutation(mutationBuilder.input), null);
                }
                AppSyncQueryRunner appSyncQueryRunner = manager.appSyncService;
                AWSAppSyncClient aWSAppSyncClient = manager.appSyncClient;
                SyncRequests.Mutations.Factory syncRequestFactory2 = SyncRequests.Mutations.instance;
                // Every source other than 71 goes through the factory's batch request, built from
                // the sublist.
                return appSyncQueryRunner.mutate(aWSAppSyncClient, syncRequestFactory2.createOtherSourceFavoritesRequest(subList), null);
            }
        }
        Observable just = Observable.just(Boolean.TRUE);
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(true)");
        return just;
    }

    static {
        // A second logger under the same tag, kept in logTag for the info and warn lines.
        Logger tree = Logger.tag("FavoriteSyncManager");
        Intrinsics.checkExpressionValueIsNotNull(tree, "Timber.tag(\"FavoriteSyncManager\")");
        logTag = tree;
    }

    /**
     * A null collaborator fails the Kotlin check before any field is set.
     */
    public FavoriteSyncManager(AppSyncQueryRunner appSyncService, SyncStateStore cacheService) {
        Intrinsics.checkParameterIsNotNull(appSyncService, "appSyncService");
        Intrinsics.checkParameterIsNotNull(cacheService, "cacheService");
        this.appSyncService = appSyncService;
        this.cacheService = cacheService;
        new AppSyncClientFactory();
        // Each manager builds its own AppSync client here.
        this.appSyncClient = AppSyncClientFactory.createAppSyncClient();
        this.scheduledSync = (Runnable) () -> FavoriteSyncManager.this.syncFavorites(new Object[0]);
        // Starts as COMPLETED, so the first syncFavorites call is not treated as overlapping a
        // running one.
        this.syncStatus = SyncStatus.COMPLETED;
        // The retry handler gets the store prefix and the same runnable, so a retry runs an
        // ordinary sync.
        this.syncThrottle = new SyncRetryHandler(this.cacheService.prefix, this.scheduledSync);
        // A dedicated thread with its own looper; the handler posts the scheduled syncs there, so
        // they do not start on the main thread.
        HandlerThread handlerThread = new HandlerThread("FavoriteSyncManagerScheduleSync");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * These static accessors give the helper classes in this package access to the manager's
     * fields and loggers.
     */
    public static final SyncRetryHandler getSyncThrottle(FavoriteSyncManager manager) {
        return manager.syncThrottle;
    }

    public static final SyncStateStore getCacheService(FavoriteSyncManager manager) {
        return manager.cacheService;
    }

    public static final Logger getLogTag() {
        return logTag;
    }

    public static final AppSyncQueryRunner getAppSyncService(FavoriteSyncManager manager) {
        return manager.appSyncService;
    }

    public static final Handler getHandler(FavoriteSyncManager manager) {
        return manager.handler;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final Runnable getScheduledSync(FavoriteSyncManager manager) {
        return manager.scheduledSync;
    }

    public static final AWSAppSyncClient getAppSyncClient(FavoriteSyncManager manager) {
        return manager.appSyncClient;
    }
}
