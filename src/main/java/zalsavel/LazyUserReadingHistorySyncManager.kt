/*
 * Syncs the user's reading history for every manga with read chapters against a remote service,
 * working through oids in rounds. syncReadChapters fills a queue from the cache store.
 * scheduleSync then moves up to 100 oids at a time into inProgress, runs group queries, and
 * submits mutations in chunks of up to 25. Each finished chunk moves its oids out of inProgress
 * (into errors on failure), calls checkComplete and pulls the next round. The three sets and
 * totalSize are guarded by lock, progress is reported on the main looper, and syncSingleManga
 * shares the same sets for one oid.
 */
package zalsavel

import android.annotation.SuppressLint
import android.os.Handler
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.zalsavel.mangarock.android.common.lib.model.Manga
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

class LazyUserReadingHistorySyncManager(private val appSyncService: AppSyncQueryRunner,
                                 private val cacheService: SyncStateStore)  {
    companion object {
        private val LOG = Logger.builder().name("LazyUserReadingHistorySyncManager").build()
    }

    /**
     * Bound to the main looper, so reportSizeTask runs on the UI thread whichever background
     * thread called checkComplete.
     */
    private val handler: Handler = Handler(Injector.getContextComponent().appContext().mainLooper)

    /**
     * Monitor for inProgress, queue, errors and totalSize; every mutation of the three sets in
     * this class happens inside synchronized(lock).
     */
    private val lock: Any = Any()
    /**
     * Insertion-ordered sets, so scheduleSync takes oids in queue order and duplicates collapse;
     * an oid goes from queue to inProgress, then is dropped on success or moved to errors on
     * failure.
     */
    private val inProgress = LinkedHashSet<String>()
    private val queue = LinkedHashSet<String>()
    private val errors = LinkedHashSet<String>()
    /**
     * Oids in the current run: set from the queue size after listing, then lowered for oids that
     * have no cached manga; written on background threads and read on the main thread.
     */
    @Volatile
    private var totalSize: Int = 0
    /**
     * Synced count is the total minus everything still errored, running or queued. For example,
     * total 300, errors 5, inProgress 100 and queue 120 give 75, posted as PageProgress(300, 75)
     * only when enabled; the log line is written either way.
     */
    private val reportSizeTask = Runnable {
        synchronized(lock) {
            val errorSize = errors.size
            val inProgressSize = inProgress.size
            val inQueueSize = queue.size
            val result = totalSize - (errorSize + inProgressSize + inQueueSize)

            if (enabled) {
                EventBus.getInstance().post(PageProgress(totalSize, result))
            }
            LOG.v("size total $totalSize synced size $result")
        }
    }

    private val appSyncClient = AppSyncClientFactory.createAppSyncClient()
    /**
     * When enabled, wipes all tracking and starts a full sync again under lock; the restart still
     * returns early if syncState is IN_PROGRESS while online.
     */
    private val clearAndCheckTask = Runnable {
        if (!enabled) {
            return@Runnable
        }

        synchronized(lock) {
            inProgress.clear()
            queue.clear()
            errors.clear()

            syncReadChapters()
        }
    }
    @JvmField
    var scheduler = SyncRetryHandler(cacheService.prefix, clearAndCheckTask)

    /**
     * IN_PROGRESS blocks a second start of syncReadChapters; checkComplete turns it into COMPLETED
     * or FAILED, and a failed listing also sets FAILED.
     */
    @Volatile
    @JvmField
    var syncState: SyncStatus = SyncStatus.COMPLETED

    /**
     * Gates starting a sync, canSyncManga and every event post; starts false, so nothing runs
     * until it is set.
     */
    @Volatile
    @JvmField
    var enabled = false

    /**
     * checkComplete disposes this on a clean finish; RxJava disposes anything added to an already
     * disposed CompositeDisposable at once, which is why each run creates a fresh one.
     */
    var disposables: CompositeDisposable? = null

    fun syncReadChapters(vararg params: Any) {
        if (!enabled) {
            return
        }

        // Offline, the state counts as NO_INTERNET_CONNECTION, so a stale IN_PROGRESS does not
        // stop a new start.
        val isOnline = NetworkPolicy.isOnline()
        val curSyncState = if (isOnline) syncState else SyncStatus.NO_INTERNET_CONNECTION
        if (curSyncState == SyncStatus.IN_PROGRESS) {
            return
        }
        val curDisposables = disposables
        if (curDisposables == null || curDisposables.isDisposed) {
            disposables = CompositeDisposable()
        }

        // Set before the asynchronous listing, so a repeated call during the listing returns at
        // the IN_PROGRESS check.
        syncState = SyncStatus.IN_PROGRESS
        EventBus.getInstance().post(SyncStartEvent())

        // find all manga that has read
        val d = cacheService.listOidsOfMangasHasReadChapters()!!.map {
            // Each listed item is cast to a list of oids; all of them join the queue, and
            // totalSize becomes the whole queue size.
            val oids = it as List<String>
            synchronized(lock) {
                queue.addAll(oids)
                totalSize = queue.size
            }

            // A non-empty queue starts the first round; an empty one goes straight to
            // checkComplete, which marks COMPLETED when there are no errors.
            if (queue.isNotEmpty()) {
                scheduleSync()
            } else {
                checkComplete(this)
            }

            oids
        }.compose(RxUtils.applyBgObservable()).subscribe({
            LOG.e("Finish schedule sync syncReadChapters $it")
        }, {
            // A failed listing only sets FAILED and posts SyncErrorEvent; the sets are left as
            // they were.
            syncState = SyncStatus.FAILED
            if (enabled) {
                EventBus.getInstance().post(SyncErrorEvent())
            }

            LOG.e("Error when syncReadChapters $it")
        })

        // Tracked so that disposing the container cancels the listing.
        disposables?.add(d)
    }

    /**
     * Returns true when syncing is enabled and the manga is neither queued, in progress nor failed.
     */
    fun canSyncManga(oid: String): Boolean {
        if (!enabled) {
            return false
        }

        synchronized(lock) {
            return !inProgress.contains(oid) && !errors.contains(oid) && !queue.contains(oid)
        }
    }

    @SuppressLint("CheckResult")
    fun syncSingleManga(oid: String): Observable<Boolean> {
        // An empty oid returns true at once and never touches the sets.
        if (oid.isNullOrEmpty()) {
            return Observable.just(true)
        }

        // Marks the oid as running and clears it from queue and errors, so canSyncManga returns
        // false meanwhile and an earlier failure is forgotten.
        synchronized(lock) {
            inProgress.add(oid)
            queue.remove(oid)
            errors.remove(oid)
        }

        return SyncStateStore.getBasicMangaInfoByOids(listOf(oid))
                .flatMap {
                    // If the lookup yields no manga, first() throws, the stream errors, and
                    // doOnError records the oid as failed.
                    val manga = it.first()
                    // Source id 71 uses the mr-source query; any other id uses the other-source
                    // query through the same client.
                    if (manga.source.id == 71) {
                        appSyncService.getSyncMangaResponse(appSyncClient,
                                ReadingHistorySync.SyncRequestFactory.mrSourceQuery(oid))
                    } else {
                        appSyncService.getSyncMangaResponse(appSyncClient,
                                ReadingHistorySync.SyncRequestFactory.otherSourceQuery(oid))
                    }
                }
                .map {
                    // Only UPDATED responses of either kind pass their successful oids to
                    // updateStateSafe; any other response passes through unchanged.
                    when (it) {
                        is MrSyncResponse.UPDATED -> {
                            cacheService.updateStateSafe(AppSyncRecentResponse.getSuccessOids(it.statuses))
                        }
                        is SourceSyncResponse.UPDATED -> {
                            cacheService.updateStateSafe(AppSyncRecentResponse.getSuccessOids(it.statuses))
                        }
                    }
                    it
                }
                .map {
                    // Re-reads the manga after the state update and blocks until the read chapters
                    // are applied; no scheduler is applied here, so the subscriber's thread does
                    // this work.
                    val manga = SyncStateStore.getBasicMangaInfoByOid(oid).blockingFirst()
                    val chapters = cacheService.listChaptersWithReadChapters(manga.id)
                    ChapterHelper.getInstance().updateReadChapters(manga, chapters, true).blockingGet()
                    // notify the app that this manga has been updated
                    cacheService.notifyMangaUpdates(listOf(manga.oid))
                    true
                }
                .doOnNext {
                    // Success only removes the oid from inProgress; checkComplete can then end the
                    // whole run if nothing else is queued or running.
                    synchronized(lock) {
                        inProgress.remove(oid)
                    }

                    checkComplete(this)

                    LOG.v("Success update read chapter")
                }
                .doOnError {
                    synchronized(lock) {
                        // doOnError does not swallow the error, so the subscriber still receives
                        // it after the oid is moved to errors.
                        errors.add(oid)
                        inProgress.remove(oid)
                    }

                    checkComplete(this)

                    LOG.e("Error when syncSingleMangaReadChapters ${it.message}")
                }
    }

    /**
     * Cuts the oids into chunks of up to 25 and builds one mutation per chunk from cached read
     * chapters. Each mutation is mapped to its chunk so submitBatches knows which oids to settle.
     * For example, 60 oids give chunks of 25, 25 and 10, while an empty list gives batchSize 0, no
     * loop and an empty map.
     */
    private fun getSyncReadingChapterGroupBatches(mangaBatch: List<String>,
                                                  mapper: Map<String, Manga>,
                                                  isMrSourceRequest: Boolean): Map<Operation<*, *, *>, List<String>> {
        // split the oids into batches of at most 25 items
        val batches = ArrayList<List<String>>()
        val batchSize = Math.min(25, mangaBatch.size)
        var start = 0
        while (start < mangaBatch.size) {
            val count = Math.min(batchSize, mangaBatch.size - start)
            batches.add(mangaBatch.subList(start, start + count))
            start += count
        }

        val result = HashMap<Operation<*, *, *>, List<String>>()
        for (batch in batches) {
            val input = ArrayList<ReadingChapterInput>()
            for (oid in batch) {
                val manga = mapper[oid]
                // An oid missing from mapper is left out of the mutation input but stays in the
                // chunk, so it is still cleared from inProgress when that chunk finishes.
                if (manga != null) {
                    input.add(ReadingChapterInput.Builder()
                            .tid(oid)
                            .sourceId(Input.fromNullable(manga.source.id))
                            .readingChapter(Input.fromNullable(ReadChapterFormatter.format(
                                    cacheService.listChaptersWithReadChapters(manga.id))))
                            .build())
                }
            }
            val request = if (isMrSourceRequest) {
                ReadingHistorySync.SyncRequests.mrSourceMutation(input)
            } else {
                ReadingHistorySync.SyncRequests.otherSourceMutation(input)
            }
            result[request] = batch
        }
        return result
    }

    /**
     * Each mutation is subscribed separately. Success removes its oids from inProgress, and
     * failure moves them to errors. Both paths then check completion and call scheduleSync, so
     * finished chunks drive the next round.
     */
    private fun submitBatches(batches: Map<Operation<*, *, *>, List<String>>) {
        for (entry in batches) {
            val d = appSyncService.submitSyncManga(appSyncClient, entry.key, null)
                    .map {
                        // The batch's oids are announced as updated before the subscriber clears
                        // them from inProgress.
                        cacheService.notifyMangaUpdates(entry.value)
                    }
                    .compose(RxUtils.applyBgObservable())
                    .subscribe({
                        if (entry.value.isNotEmpty()) {
                            synchronized(lock) {
                                inProgress.removeAll(entry.value)
                                LOG.v("Synced successful: ----- "
                                    + "size total " + totalSize
                                    + " in progress size " + inProgress.size
                                    + " in queue size " + queue.size
                                    + " error size " + errors.size)
                            }
                        }

                        checkComplete(this)
                        scheduleSync()
                    }, {
                        // move to error cause
                        synchronized(lock) {
                            errors.addAll(entry.value)
                            inProgress.removeAll(entry.value)
                        }

                        checkComplete(this)
                        scheduleSync()

                        LOG.e("Error update read chapter $it")
                    })

            disposables?.add(d)
        }
    }

    private fun scheduleSync() {
        // check if too many requests
        val listToSend = synchronized(lock) {
            val queueSize = queue.size
            if (queueSize == 0) {
                return
            }
            // Approximates outstanding 25-oid chunks: 4999 running oids give 199 and new work is
            // allowed, while 5000 or more give 200 and the call returns.
            val inProgressSize = inProgress.size / 25
            if (inProgressSize >= 200) {
                return
            }
            // Takes at most 100 oids from the front: with 230 queued, this round takes 100 and
            // leaves 130. The move happens under lock, so two concurrent calls never take the same
            // oids.
            val nextQueueSize = Math.min(queueSize, 100)
            val newListToSend = ArrayList(queue.take(nextQueueSize))
            inProgress.addAll(newListToSend)
            queue.removeAll(newListToSend)
            LOG.v("invokeReadingHistorySync: ----- "
                + "size total " + totalSize
                + " in progress size " + inProgress.size
                + " in queue size " + queue.size
                + " error size " + errors.size)
            newListToSend
        }
        if (listToSend.isEmpty()) {
            return
        }
        val d = SyncStateStore.getBasicMangaInfoByOids(listToSend)
                .map { mangas ->
                    // drop the oids that have no cached manga
                    val missingOids = ArrayList(listToSend)
                    for (manga in mangas) {
                        if (missingOids.contains(manga.oid)) {
                            missingOids.remove(manga.oid)
                        }
                    }
                    // Oids with no cached manga leave inProgress and totalSize instead of going to
                    // errors, so they cannot block completion; 100 sent with 97 found lowers
                    // totalSize by 3.
                    synchronized(lock) {
                        inProgress.removeAll(missingOids)
                        listToSend.removeAll(missingOids)
                        totalSize = totalSize - missingOids.size
                    }
                    mangas
                }
                .map { mangas ->
                    val mangaMapper = HashMap<String, Manga>()
                    val mrSourceOids = ArrayList<String>()
                    val otherSourceOids = ArrayList<String>()
                    // mangaMapper lets chunk building find each oid's manga; the oids are split by
                    // source id 71 versus any other.
                    for (item in mangas) {
                        mangaMapper[item.oid] = item
                        if (item.source.id == 71) {
                            mrSourceOids.add(item.oid)
                        } else {
                            otherSourceOids.add(item.oid)
                        }
                    }

                    val requests = ArrayList<Operation<*, *, *>>()
                    if (mrSourceOids.isNotEmpty()) {
                        requests.add(ReadingHistorySync.SyncRequestFactory.mrSourceQueries(mrSourceOids))
                    }
                    if (otherSourceOids.isNotEmpty()) {
                        requests.add(ReadingHistorySync.SyncRequestFactory.otherSourceQueries(otherSourceOids))
                    }

                    // Blocks inside the map step for the group query; a failure here errors the
                    // stream, and the error handler moves the whole round to errors.
                    val response = appSyncService.getSyncMangaGroupResponse(appSyncClient, requests,
                            false).blockingGet()
                    val needInforUpdateOids = ArrayList<String>()
                    for (item in response) {
                        when (item) {
                            is MrSyncResponse.UPDATED -> {
                                needInforUpdateOids.addAll(AppSyncRecentResponse.getSuccessOids(item.statuses))
                            }
                            is SourceSyncResponse.UPDATED -> {
                                needInforUpdateOids.addAll(AppSyncRecentResponse.getSuccessOids(item.statuses))
                            }
                        }
                    }

                    // Successful oids from UPDATED responses update the cached state before any
                    // mutation is built.
                    if (needInforUpdateOids.isNotEmpty()) {
                        cacheService.updateStateSafe(needInforUpdateOids)
                    }

                    SyncBatch(mangaMapper, mrSourceOids, otherSourceOids)
                }
                .compose(RxUtils.applyBgObservable())
                .subscribe({
                    // Chunks are built after the state update, so read chapters come from the
                    // refreshed cache.
                    val mrBatches = getSyncReadingChapterGroupBatches(it.mrSourceOids, it.mangaMapper, true)
                    val otherBatches = getSyncReadingChapterGroupBatches(it.otherSourceOids, it.mangaMapper, false)

                    // send requests
                    submitBatches(mrBatches)
                    submitBatches(otherBatches)
                    // With no chunks (no manga found), no mutation callback would ever continue
                    // the work, so completion is checked and the next round is pulled here.
                    if (mrBatches.isEmpty() && otherBatches.isEmpty()) {
                        checkComplete(this)
                        scheduleSync()
                    }
                }, {
                    // move to errors
                    synchronized(lock) {
                        // On failure every oid still in this round goes to errors; oids already
                        // dropped as missing are no longer in listToSend.
                        errors.addAll(listToSend)
                        inProgress.removeAll(listToSend)
                    }

                    checkComplete(this)
                    scheduleSync()

                    LOG.e("Error update read chapter $it")
                })

        disposables?.add(d)
    }

    /**
     * Check if service has completed its work.
     * The service will notify it to system or ui
     */
    private fun checkComplete(lazyUserReadingHistorySyncManager: LazyUserReadingHistorySyncManager) {
        // Locks the lock of the manager passed in; every call in this class passes this. Progress
        // is posted on each call.
        synchronized(lazyUserReadingHistorySyncManager.lock) {
            // notify size progress
            handler.post(reportSizeTask)

            val curQueueSize = queue.size
            val curInProgressSize = inProgress.size
            val errorSize = errors.size

            LOG.v("checkComplete: ----- "
                + "size total " + totalSize
                + " in progress size " + curInProgressSize
                + " in queue size " + curQueueSize
                + " error size " + errorSize)

            // The run ends only when both queue and inProgress are empty, and errors then decide
            // the outcome: queue 0, inProgress 0 and errors 2 give FAILED with a SyncErrorEvent.
            if (queue.isEmpty() && inProgress.isEmpty()) {
                if (errors.isEmpty()) {
                    syncState = SyncStatus.COMPLETED

                    // A clean finish disposes this run's subscriptions and stores the done flag in
                    // the key-value store.
                    disposables?.dispose()

                    Injector.getAppComponent().keyValueStore().putBoolean("user-reading-history-lazy-sync-done",
                            true)

                    if (enabled) {
                        EventBus.getInstance().post(SyncDoneEvent())
                    }
                } else {
                    syncState = SyncStatus.FAILED
                    if (enabled) {
                        EventBus.getInstance().post(SyncErrorEvent())
                    }
                }
            }
        }
    }

    /**
     * Carries the map step's result to the subscriber: the oid-to-manga lookup and the oids split
     * by source.
     */
    class SyncBatch(val mangaMapper: Map<String, Manga>, val mrSourceOids: List<String>,
                    val otherSourceOids: List<String>)
}
