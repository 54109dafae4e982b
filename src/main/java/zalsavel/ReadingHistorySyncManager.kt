/*
 * Keeps a manga's reading history in step with a cloud GraphQL backend through an AppSync client.
 * Local library changes come in through addManga and addMangaByKey, which send batched
 * read-chapter and clear-new-chapter mutations. enqueueSync and enqueueSyncIfNew pull one title's
 * history and write its timestamps into the cache service. Three oid sets, all guarded by one
 * lock, record which pulls are running, which failed and which are being retried, and
 * getSyncStatus and isCompleted read them. A failed pull schedules SyncRetryHandler, whose
 * runnable re-enqueues every failed oid. Every sync and mutation path does nothing, or emits
 * false, while enabled is false.
 */
package zalsavel

import android.annotation.SuppressLint
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.zalsavel.mangarock.android.common.lib.model.Manga
import java.util.Date
import io.reactivex.Observable
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * As a MangaLibraryWriter, library writes reach the cloud through addManga and addMangaByKey.
 */
class ReadingHistorySyncManager(
        val appSyncService: AppSyncQueryRunner,
        val cacheService: SyncStateStore) : MangaLibraryWriter {

    /**
     * Read without the lock by the retry runnable, the Rx chains and each public entry point.
     * Turning it off stops new work but does not cancel subscriptions already running.
     */
    @Volatile
    var enabled: Boolean = false
    /**
     * Guards all three oid sets. Callers are the public methods, the retry runnable and the Rx
     * callbacks, which may run on different threads.
     */
    private val lock = Any()
    /**
     * Added by enqueueSyncIfNew or syncManga and removed when the pull ends, whether it succeeds
     * or fails.
     */
    private val inProgressOids = mutableSetOf<String>()
    /**
     * Oids whose last pull failed with anything but InitialSyncException. syncManga takes an oid
     * out of this set when it starts that oid again.
     */
    private val failedOids = mutableSetOf<String>()
    /**
     * Holds only oids that syncManga moved out of failedOids for another attempt. Either outcome
     * removes them, so isCompleted is true only while such a retry runs.
     */
    private val completedOids = mutableSetOf<String>()

    /**
     *  Re-enqueues every failed oid while syncing is enabled.
     */
    private val retryRunnable = Runnable {
        // The handler may still fire after syncing has been switched off.
        if (!enabled) {
            return@Runnable
        }

        synchronized(lock) {
            // The set is copied first because enqueueSync reaches syncManga, which removes from
            // failedOids under the same reentrant lock. Iterating the set directly would hit a
            // concurrent modification.
            failedOids.toList().forEach { oid ->
                enqueueSync(oid)
            }
        }
    }

    // Instantiated for its construction side effects before the client is created.
    init {
        AppSyncClientFactory()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this client is built only
     * after the factory instance above exists.
     */
    private val appSyncClient: AWSAppSyncClient = AppSyncClientFactory.createAppSyncClient()
    /**
     * scheduleRetry on this handler later runs retryRunnable. A successful pull clears its
     * callbacks and resets its state once no failures remain.
     */
    private var syncTimer = SyncRetryHandler(cacheService.prefix, retryRunnable)
    /**
     * syncManga creates this again when it is null or disposed. Only pull subscriptions are added
     * to it, not the addManga or addMangaByKey ones.
     */
    var disposables : CompositeDisposable? = null

    /**
     *  Update cloud library
     */
    override fun addManga(manga: Manga, chapterOids: List<String>, inLibrary: Boolean, chapterIds: List<Int>?) {
        // Both chains subscribe on io, so they run at the same time. zip emits once, when each has
        // emitted, and an error in either one goes to the error branch.
        if (enabled) {
            val chapterMarkingObservable = buildUpdateReadChapterObservable(manga, chapterOids, inLibrary)
                    .subscribeOn(Schedulers.io())
            // Clearing is asked for only when chapters are being added (inLibrary), and the source
            // id 71 test selects the request type.
            val clearNewChaptersObservable = buildClearNewChaptersObservable(manga.oid, isSource71 = manga.source.id == 71, chapterOids = chapterOids, shouldClear = inLibrary, chapterIds = chapterIds)
                    .subscribeOn(Schedulers.io())

            Observable.zip(chapterMarkingObservable, clearNewChaptersObservable, BiFunction<Boolean, Boolean, Boolean> {
                b1, b2 ->
                b1 && b2
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The local chapter list is cleaned on success and on error alike. The
                        // casts need chapterOids to be an ArrayList at runtime.
                        LocalChapterStore.cleanChapterList(manga.oid, chapterOids as ArrayList<String>)
                        LOG.v("Success update read chapter")
                    }, {
                        e ->
                        LocalChapterStore.cleanChapterList(manga.oid, chapterOids as ArrayList<String>)
                        LOG.w("Error update read chapter $e")
                    })
        }
    }

    override fun addMangaByKey(mangaOid: String, inLibrary: Boolean, chapterOids: List<String>, chapterIds: List<Int>?) {
        // An empty chapter list returns early. Unlike addManga, this method always asks for
        // clearing and sends no read-chapter mutation.
        if (!enabled || chapterOids.isEmpty()) {
            return
        }
        // The manga is looked up first because the clear request type depends on its source id.
        val clearNewChaptersObservable = SyncStateStore.getBasicMangaInfoByOid(mangaOid).flatMap { manga ->
            buildClearNewChaptersObservable(mangaOid, isSource71 = manga.source.id == 71, chapterOids = chapterOids, shouldClear = true, chapterIds = chapterIds)
        }

        clearNewChaptersObservable.compose(RxComposerHolder.applySchedulers<Boolean>())
                .subscribe({
                   LOG.i("Success clearing new chapters on cloud")
                    LocalChapterStore.cleanChapterList(mangaOid, chapterOids as ArrayList<String>)
                }, {
                    LocalChapterStore.cleanChapterList(mangaOid, chapterOids as ArrayList<String>)
                    LOG.i("Error clearing new chapters on cloud")
                })
    }

    /**
     * Only the first argument is used, and it must be a String or the call is ignored. No
     * in-progress check is made, so a second pull for a running oid can start.
     */
    fun enqueueSync(vararg params: Any?) {
        if (!enabled) return
        val oid = params.firstOrNull() as? String ?: return
        syncManga(oid, false)
    }

    /**
     * The check and the add happen under one lock, so two back-to-back calls for "a" start one
     * pull: the second sees "a" already in progress and returns.
     */
    fun enqueueSyncIfNew(vararg params: Any?) {
        if (!enabled) return
        val oid = params.firstOrNull() as? String ?: return

        synchronized(lock) {
            if (inProgressOids.contains(oid)) {
                return
            }
            inProgressOids.add(oid)
        }

        syncManga(oid, true)
    }

    @SuppressLint("CheckResult")
    private fun syncManga(oid: String, force: Boolean) {
        if (!enabled) {
            return
        }

        // disposables is replaced here when null or disposed, so pulls still work after an earlier
        // dispose.
        var disp = disposables
        if (disp == null || disp.isDisposed()) {
            disp = CompositeDisposable()
            disposables = disp
        }

        synchronized(lock) {
            // A retried oid moves from failed to the retry set, so getSyncStatus stops reporting
            // FAILED while it runs.
            if (failedOids.contains(oid)) {
                failedOids.remove(oid)
                completedOids.add(oid)
            }
            if (!inProgressOids.contains(oid)) {
                inProgressOids.add(oid)
            }
        }

        // An uninitialized oid first runs initialize, and the pull continues only after that
        // emits.
        val initialSync = LocalChapterStore.isInitialized.getOrDefault(oid)
        EventBus.getInstance().post(SyncStartedEvent(oid, initialSync, force))

        val observable:Observable<Boolean> = if (initialSync) {
            Observable.just(true)
        }
        else {
            LocalChapterStore.isInitialized.initialize(oid)
        }

        val disposable = observable
                .flatMap {
                    // Manga info is needed for its source id, which sets the query's second
                    // argument (true when the id is not 71). NETWORK_ONLY skips the AppSync cache.
                    SyncStateStore.getBasicMangaInfoByOid(oid)
                }
                .flatMap { manga ->
                    appSyncService.fetch(appSyncClient, ReadingHistoryBySeriesOidQuery(oid, manga.source.id != 71) as Query<Operation.Data, Operation.Data, Operation.Variables>, null, AppSyncResponseFetchers.NETWORK_ONLY, false)
                }
                .map {
                    // A null history writes nothing but still counts as success.
                    val updatedData = (it as ReadingHistoryBySeriesOidQuery.Data).history
                    if (updatedData != null) {
                        cacheService.updateSyncTimestamps(listOf(updatedData), null)
                    }
                    Unit
                }
                .compose(RxComposerHolder.applySchedulers<Unit>())
                .subscribe(
                        {
                            synchronized(lock) {
                                inProgressOids.remove(oid)
                                completedOids.remove(oid)
                                // The retry timer is reset only when no failures remain, so a
                                // retry pending for other oids is kept.
                                if (failedOids.isEmpty()) {
                                    syncTimer.handler.removeCallbacksAndMessages(null)
                                    syncTimer.state = SyncRetryHandler.SyncState.STOP
                                    syncTimer.retryCount = 0
                                }
                            }
                            EventBus.getInstance().post(SyncCompletedEvent(oid))
                        },
                        {
                            // InitialSyncException is not recorded as a failure. The oid leaves
                            // inProgressOids, but no retry is scheduled and no SyncFailedEvent is
                            // posted.
                            synchronized(lock) {
                                inProgressOids.remove(oid)
                                completedOids.remove(oid)
                                if (it !is InitialSyncException) {
                                    failedOids.add(oid)
                                }
                            }
                            if (it !is InitialSyncException) {
                                syncTimer.scheduleRetry()
                                EventBus.getInstance().post(SyncFailedEvent(oid))
                            }
                        }
                )

        disposables?.add(disposable)
    }

    /**
     * Connectivity is checked first, so offline reports NO_INTERNET_CONNECTION even for a failed
     * oid. An oid never seen reports COMPLETED, and enabled is not checked here.
     */
    fun getSyncStatus(oid: String): SyncStatus {
        synchronized(lock) {
            return when {
                !NetworkPolicy.isConnected() -> SyncStatus.NO_INTERNET_CONNECTION
                inProgressOids.contains(oid) -> SyncStatus.IN_PROGRESS
                failedOids.contains(oid) -> SyncStatus.FAILED
                else -> SyncStatus.COMPLETED
            }
        }
    }

    fun isCompleted(oid: String): Boolean =
            if (!enabled) {
                false
            } else {
                synchronized(lock) {
                    completedOids.contains(oid)
                }
            }

    /**
     * Batched mutations are tried first. A SyncApiException switches to one create-history
     * mutation, and any other error is rethrown inside the handler and reaches the subscriber.
     */
    fun buildUpdateReadChapterObservable(mangaInfo: Manga, chapterOids: List<String>, inLibrary: Boolean): Observable<Boolean> =
            if (!enabled) {
                Observable.just(false)
            } else {
                sendChapterMutations(mangaInfo, chapterOids, inLibrary)
                        .onErrorResumeNext { error: Throwable ->
                            if (error !is SyncApiException) {
                                throw error
                            }
                            buildChapterMutations(mangaInfo, chapterOids)
                        }
            }

    private fun sendChapterMutations(manga: Manga, chapterOids: List<String>, inLibrary: Boolean): Observable<Boolean> =
            Observable.fromCallable {
                val splitList = mutableListOf<List<String>>()

                // Splits into views of at most 25. For example, 60 oids give slices of 25, 25 and
                // 10. An empty list gives a size of 0, the loop never runs, and no request is
                // built.
                val subListSize = Math.min(25, chapterOids.size)
                var i = 0
                while (i < chapterOids.size) {
                    val subListCount = Math.min(subListSize, chapterOids.size - i)
                    splitList.add(chapterOids.subList(i, i + subListCount))
                    i += subListCount
                }
                splitList

            }
                    .flatMap { inputs ->
                        val isDefaultServer = manga.source.id == 71
                        val requests = mutableListOf<Mutation<Operation.Data, Operation.Data, Operation.Variables>>()

                        // One timestamp is shared by every batch of this call.
                        val now = Date()
                        inputs.forEach { chapterOids ->
                            val mutation = if (inLibrary) {
                                ReadChaptersMutation.add(manga.oid, chapterOids, DateUtils.DateHelper.formatMillis(now.time), !isDefaultServer)
                            } else {
                                if (isDefaultServer) {
                                    RemoveUserReadingHistoryReadChaptersMutation(chapterOids, manga.oid)
                                } else {
                                    ReadChaptersMutation.removeOtherSource(manga.oid, chapterOids)
                                }
                            }
                            requests.add(mutation as Mutation<Operation.Data, Operation.Data, Operation.Variables>)
                        }
                        appSyncService.mutateAll(appSyncClient, requests, null)
                    }

    private fun buildChapterMutations(mangaInfo: Manga, chapterOids: List<String>): Observable<Boolean> =
            Observable.fromCallable {
                // A single history input lists all chapters, and the request factory is chosen by
                // whether the source id is 71.
                val isDefaultServer = mangaInfo.source.id == 71
                // A new reading history of the title with these chapters read.
                val input = CreateUserReadingHistoryInput.Builder()
                        .oid(mangaInfo.oid)
                        .sourceId(mangaInfo.source.id)
                        .readTime(DateUtils.DateHelper.formatMillis(System.currentTimeMillis()))
                        .chapterOids(ListUtils.ListHelper.serializeDates(chapterOids))
                        .build()
                if (isDefaultServer) {
                    SyncRequests.Mutations.factory.createInputsRequest(listOf(input))
                } else {
                    SyncRequests.Mutations.factory.createInputListRequest(listOf(input))
                }
            }
                    .flatMap { mutation ->
                        appSyncService.mutate(appSyncClient, mutation as Mutation<Operation.Data, Operation.Data, Operation.Variables>, null)
                    }


    /**
     *  Clears new chapters on the cloud for the given chapters that are also in the locally cached list.
     *  Emits false when the manga is not a favorite or no cached chapter list is found.
     */
    private fun buildClearNewChaptersObservable(mangaOid: String, isSource71: Boolean, chapterOids: List<String>, shouldClear:Boolean, chapterIds: List<Int>?): Observable<Boolean> =
            if (enabled && shouldClear && chapterOids.isNotEmpty()) {
                Observable.fromCallable {
                    // blockingFirst blocks whichever thread runs this callable, which is io when
                    // reached from addManga. A null chapterIds leaves the cached list null, so the
                    // chain emits false.
                    val isManga = SyncStateStore.getFavorite(SyncStateStore.getBasicMangaInfoByOid(mangaOid).blockingFirst().id) != null
                    var listFromCache: List<String>? = null
                    if (chapterIds != null) {
                        listFromCache = SyncStateStore.getChapterOidsFromIds(chapterIds)
                    }

                    Pair(isManga, listFromCache)
                }
                        .flatMap { (isManga, listFromCache) ->
                            if (isManga && listFromCache != null && !listFromCache.isEmpty()) {
                                // Keeps, in chapterOids order, only the oids also in the cached
                                // list. For example, [a,b,c] against [b,c,d] gives [b,c].
                                val arr = ArrayList<String>()
                                chapterOids.forEach { oid ->
                                    if (listFromCache.contains(oid)) {
                                        arr.add(oid)
                                    }
                                }
                                // The local mark happens before any request is sent, so it stays
                                // even if the mutations fail.
                                LocalChapterStore.markChaptersCleared(mangaOid, arr)

                                val splitList = mutableListOf<List<String>>()

                                // The same 25-oid batching as sendChapterMutations. An empty
                                // intersection builds no operations.
                                val subListSize = Math.min(25, arr.size)
                                var i = 0
                                while (i < arr.size) {
                                    val subListCount = Math.min(subListSize, arr.size - i)
                                    splitList.add(arr.subList(i, i + subListCount))
                                    i += subListCount
                                }

                                val operations = splitList.map { chapter ->
                                    if (isSource71) {
                                        SyncRequests.Mutations.factory.createChaptersRequest(mangaOid, chapter)
                                    }
                                    else {
                                        SyncRequests.Mutations.factory.createChapterOidsRequest(mangaOid, chapter)
                                    } as Mutation<Operation.Data, Operation.Data, Operation.Variables>
                                }
                                appSyncService.mutateAll(appSyncClient, operations, null)
                            } else {
                                Observable.just(false)
                            }

                        }
            }
            else {
                // Emitting false rather than an error lets zip in addManga still reach its success
                // branch.
                Observable.just(false)
            }

    companion object {
        private val LOG = Logger.builder().tag("ReadingHistorySyncManager").build()
    }
}
