/*
 * Reads download state from a download cache and exposes it as RxJava observables: manga lists,
 * per-chapter status, disk usage, progress with a time estimate, and bulk setting changes. Most
 * public methods wrap a callable or emitter object built with this repository, and those objects
 * call back into the static helpers further down, which query the cache cursors and turn rows into
 * MangaDownloadItem, MangaChapter or DownloadProgress values. The repository is a lazily built
 * singleton. init() must run before any observable is subscribed, because the store fields it
 * fills are null until then. Checked exceptions from the helpers are rethrown unchecked through
 * sneakyThrow, so they reach subscribers as onError.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.repository.BaseRepository;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class DownloadRepositoryImpl extends BaseRepository<AppRepositoryManager> implements MangaRepository
{
    /**
     * Shared singleton, created on the first getInstance call and never replaced afterwards.
     */
    private static MangaRepository instance;
    static final Logger TAG = Logger.builder().tag("DownloadMock").build();
    /**
     * The store and queue fields are only set by init(), so they stay null until it runs; the
     * static helpers read them directly through the repository argument.
     */
    private MangaDownloadQueue mangaDownloadQueue;
    DownloadListSettingsStore downloadSettings;
    DownloadCache downloadDataStore;
    MangaDao chapterDataStore;

    private DownloadRepositoryImpl(AppRepositoryManager ComponentProvider)
    {
        super(ComponentProvider);
    }

    /**
     * The class lock makes two first calls create one instance. Later calls ignore their argument
     * and return the instance built by the first one.
     */
    public static synchronized MangaRepository getInstance(AppRepositoryManager ComponentProvider)
    {
        if (instance == null)
        {
            instance = new DownloadRepositoryImpl(ComponentProvider);
        }
        return instance;
    }

    @Override
    public final void init()
    {
        // Components are set up first, then each store is fetched. Every observable below reads
        // these fields when it is subscribed, not when it is built.
        initComponent();
        CacheServices.getInstance();
        downloadDataStore = CacheServices.getDownloadCache();
        CacheServices.getInstance();
        chapterDataStore = CacheServices.getInstance().getMangaDao();
        mangaDownloadQueue = MangaDownloadQueue.getInstance();
        downloadSettings = Injector.instance.provide(DownloadListSettingsStore.class);
    }

    private Observable<List<MangaDownloadItem>> loadMangas(String s, int i)
    {
        // The callable runs the cursor query when the observable is subscribed. The mapper then
        // turns the cursor into the item list.
        Observable flowable = Observable.fromCallable(new MangaIdStringCallable(this, i, s));
        CursorMangaMapper cursormangamapper = CursorMangaMapper.INSTANCE;
        // These steps build the same chain that Observable.map(mapper) builds: a null check on the
        // mapper, an ObservableMap, then the global assembly hook if one is set.
        ObjectHelper.requireNonNull(cursormangamapper, "mapper is null");
        Observable mapped = new ObservableMap<>(flowable, cursormangamapper);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        return hook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    @Override
    public final Observable<List<MangaDownloadItem>> loadMangasBySource(String s)
    {
        // The sort option is read from settings on every call, so a change takes effect at the
        // next load.
        return loadMangas(s, downloadSettings.getInt("downloaded-sort-by-option"));
    }

    @Override
    public final Observable<List<List<MangaChapter>>> observeDownloadGroups()
    {
        return Observable.fromCallable(new VoidCallable(this));
    }

    @Override
    public final Observable<List<MangaDownloadItem>> observeMangasBySource(String s)
    {
        Observable flowable = Observable.fromCallable(new ChapterLoadCallable(this, s));
        EmptyMangaCursorMapper cursormapper = EmptyMangaCursorMapper.INSTANCE;
        ObjectHelper.requireNonNull(cursormapper, "mapper is null");
        Observable mapped = new ObservableMap<>(flowable, cursormapper);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        return hook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    @Override
    public final Observable<Long> getLastReadTime(int i)
    {
        return Observable.create(new ChapterPositionHandler(this, i));
    }

    @Override
    public final Observable<ChapterSizeResult> observeMangaDetail(int i)
    {
        return Observable.create(new ChapterStatusHandler(this, i));
    }

    @Override
    public final Observable<Boolean> isDownloadPaused(int i)
    {
        return Observable.fromCallable(new DownloadPausedCallable(this, i));
    }

    @Override
    public final Observable<List<Integer>> getChapterIds(int i)
    {
        return Observable.fromCallable(new ChapterIdsCallable(this, i));
    }

    @Override
    public final Observable<List<Integer>> getPageIds(int i)
    {
        return Observable.fromCallable(new FailedIdsCallable(this, i));
    }

    @Override
    public final Observable<List<MangaChapter>> getDownloadItems(int i)
    {
        // zip waits for both lists, the chapter rows and the failed ids, and emits one merged
        // result built by CursorListMerger for this manga.
        return Observable.zip(Observable.fromCallable(new MangaIdCallable(this, i)), Observable.fromCallable(new FailedIdsCallable(this, i)), new CursorListMerger(i));
    }

    @Override
    public final Observable<Boolean> setSyncEnabled(boolean flag)
    {
        return Observable.fromCallable(new BooleanCallableAlt(this, flag));
    }

    @Override
    public final Observable<Boolean> setDownloadOnWifi(boolean flag)
    {
        // The boolean result of the first callable is passed to flatMap with no error delay and a
        // concurrency limit of Integer.MAX_VALUE, which means inner sources are never queued.
        return Observable.fromCallable(new BooleanCallable(this, flag)).flatMap(new ListBooleanMapper(this, flag), false, 0x7fffffff, Observable.bufferSize());
    }

    @Override
    public final Observable<List<MangaDownloadItem>> observeAllMangas()
    {
        // A null source and sort option 0 load every downloaded manga. zip pairs that list with
        // the empty-manga list, and the mapper then post-processes the pair.
        Observable flowable = Observable.zip(loadMangas(null, 0), observeMangasBySource(null), ListPairMerger.INSTANCE);
        DownloadMangaListMapper mapper = new DownloadMangaListMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapped = new ObservableMap<>(flowable, mapper);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        return hook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    @Override
    public final Observable<Boolean> isCompleted(int i)
    {
        return Observable.fromCallable(new IdCountCallable(this, i));
    }

    /**
     * Re-queues the manga's failed chapters. Ids that the cache reports as still downloading are
     * taken out first, so they are not queued a second time.
     */
    final void removeDownloadTask(int i) throws Exception
    {
        List<Integer> list = downloadDataStore.getFailedIds(i);
        boolean flag;
        // flag is true when there is no failed chapter at all. In that case nothing is queued.
        if (list == null || list.size() == 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (!flag)
        {
            // The iterator is used to remove ids while walking the list, so that no
            // ConcurrentModificationException is thrown. The list returned by the cache is changed
            // in place.
            Iterator<Integer> iterator = list.iterator();
            while (iterator.hasNext())
            {
                if (downloadDataStore.isDownloading(iterator.next().intValue()))
                {
                    iterator.remove();
                }
            }
            // If every failed id was still downloading, the list is empty at this point and is
            // still passed to the queue.
            mangaDownloadQueue.enqueue(i, list, true);
        }
    }

    @Override
    public final Observable<Boolean> isSyncing()
    {
        return Observable.fromCallable(new CountCallable(this));
    }

    @Override
    public final Observable<Boolean> hasDownloads()
    {
        // The favourite-cursor query runs on subscribe. The mapper then hands the cursor to
        // updateFavoriteNewChapters through runUpdateFavoriteNewChapters.
        Observable flowable = Observable.fromCallable(new NoArgCallable(this));
        FavoriteNewChaptersMapper mapper = new FavoriteNewChaptersMapper(this);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable mapped = new ObservableMap<>(flowable, mapper);
        Function hook = RxJavaPlugins.getOnObservableAssembly();
        return hook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }

    /**
     * Collects every _id in the cursor, looks those ids up as favourites, and queues each
     * favourite's new chapters. It returns TRUE on success, and FALSE if any step throws.
     */
    private Boolean updateFavoriteNewChapters(Cursor cursor) throws Exception
    {
        try
        {
            List ids = new ArrayList<>();
            // moveToFirst together with isAfterLast handles an empty cursor: the loop body never
            // runs and ids stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                ids.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                cursor.moveToNext();
            }
            // Only the favourite values are used, and the map keys are dropped. Wrapping the
            // values in a new list means favorites is never null here.
            List favorites = new ArrayList<>(FavoriteDataSource.getInstance().getFavorites(ids).values());
            if ((favorites != null && favorites.size() != 0 ? 0 : 1) == 0)
            {
                for (Favorite favorite : (List<Favorite>) favorites)
                {
                    Collection newChapters = favorite.getNewChapters();
                    // Favourites with a null or empty new-chapter collection are skipped, so the
                    // queue never gets an empty request from this loop.
                    if ((newChapters != null && newChapters.size() != 0 ? 0 : 1) == 0)
                    {
                        mangaDownloadQueue.enqueue(favorite.getMangaId(), newChapters, true);
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // A failure at any point, including a null cursor, becomes FALSE instead of an error.
            // Chapters queued before the failure stay queued.
            return Boolean.FALSE;
        }
        finally
        {
            // The finally block closes the cursor on both the success path and the FALSE path. The
            // null check covers a cursor that was null from the start.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final Observable<Boolean> isMangaHidden(int i)
    {
        return Observable.fromCallable(new DeleteMangaCallable(this, i));
    }

    @Override
    public final Observable<Boolean> setFavorite(int i, boolean flag)
    {
        return Observable.fromCallable(new IdFlagCallable(this, i, flag));
    }

    @Override
    public final Observable<Boolean> deleteMangas(Collection<Integer> collection)
    {
        return Observable.fromCallable(new CollectionCallable(this, collection));
    }

    @Override
    public final Observable<List<MangaChapter>> getChapterList(int i)
    {
        return Observable.fromCallable(new IdQueryCallable(this, i));
    }

    @Override
    public final Observable<DownloadProgress> updateDownloadStatus(int i, DownloadStatus estimate)
    {
        return Observable.fromCallable(new IdStatusCallable(this, i, estimate));
    }

    /**
     * Turns one status row of a manga into a control code, a percent and a remaining-time
     * estimate. estimate carries state between calls, the smoothed time and the previous
     * downloading count, so calls on the same object must happen in order.
     */
    private DownloadProgress calculateDownloadProgress(int mangaId, DownloadStatus estimate) throws Exception
    {
        DownloadProgress downloadprogress;
        // Locking on the repository serialises the cursor read and the changes to the shared
        // estimate object when several progress observables run at once.
        synchronized (this)
        {
            Cursor cursor = downloadDataStore.queryMangaStatus(mangaId);
            // With no status row the result is control 13 at 0%, unlike the 100% returned for an
            // idle row further down.
            if (cursor.moveToFirst())
            {
                String doneChapters = cursor.getString(cursor.getColumnIndex("DoneChapters"));
                int numberOfErrors = cursor.getInt(cursor.getColumnIndex("NumberOfErrors"));
                String runningChapters = cursor.getString(cursor.getColumnIndex("RunningChapters"));
                int control = cursor.getInt(cursor.getColumnIndex("Control"));
                int percentage = cursor.getInt(cursor.getColumnIndex("Percentage"));
                int pendingTasks = cursor.getInt(cursor.getColumnIndex("NumberOfPendingTasks"));
                int totalRequests = cursor.getInt(cursor.getColumnIndex("NumberOfTotalRequests"));
                int downloadingTasks = cursor.getInt(cursor.getColumnIndex("NumberOfDownloadingTasks"));
                cursor.getInt(cursor.getColumnIndex("NumberOfSuccessRequests"));
                int maxQueueRequests = cursor.getInt(cursor.getColumnIndex("MaxQueueRequests"));
                // A control of 0 or 13, or a null running list, skips all progress maths. The
                // result is 100% with no time left, and the estimate is reset so the next download
                // seeds it again.
                if (control != 0 && control != 13 && runningChapters != null)
                {
                    // Chapters are counted as comma-separated entries. For example, "4,7,9" counts
                    // 3.
                    int runningCount = runningChapters.split(",").length;
                    int doneCount;
                    if ((doneChapters != null && !"".equals(doneChapters) ? 0 : 1) != 0)
                    {
                        doneCount = 0;
                    } else
                    {
                        doneCount = doneChapters.split(",").length;
                    }
                    // If done plus active tasks do not add up to the running count, the task
                    // counts win: done is rebuilt as running minus downloading minus pending.
                    if (runningCount - doneCount != downloadingTasks + pendingTasks)
                    {
                        doneCount = runningCount - (downloadingTasks + pendingTasks);
                    }
                    // The minus 1 and plus 1 round the percent up and keep it between 1 and 100.
                    // For example, 4 running, 1 done and 50% on the current chapter gives 149,
                    // 149/4 = 37, plus 1 gives 38. 4 done at 0% gives 399/4 = 99, plus 1 gives
                    // 100.
                    int rawProgress = doneCount * 100 + percentage - 1;
                    int percent = rawProgress / runningCount + 1;
                    long estimateTime;
                    if (estimate == null)
                    {
                        estimateTime = 0L;
                    } else
                    {
                        int downloading;
                        // The downloading count is floored at 1, so the divisor below is never
                        // zero while chapters remain.
                        if (downloadingTasks == 0)
                        {
                            downloading = 1;
                        } else
                        {
                            downloading = downloadingTasks;
                        }
                        long maxQueue = maxQueueRequests;
                        // Time for the requests still in the current queue session: the
                        // per-request time multiplied by the queue length.
                        long remainOfSession = estimate.time * maxQueue;
                        // Chapters left after the done ones and the ones being downloaded now.
                        int remainChapters = runningCount - doneCount - downloading;
                        float divisor = downloading * 1.0F;
                        float averagePagePerChapter;
                        if (remainChapters > 0)
                        {
                            // When fewer chapters download than last time, the average of the old
                            // and new counts is used as the divisor, and the old count is kept.
                            // This stops the estimate from jumping on a short dip.
                            if (downloading < estimate.previousDownloading)
                            {
                                divisor = 0.5F * (estimate.previousDownloading + downloading);
                                downloading = estimate.previousDownloading;
                            }
                            averagePagePerChapter = 1.0F * totalRequests / divisor;
                            estimate.previousDownloading = downloading;
                            // If fewer chapters remain than slots are downloading, the remaining
                            // chapters are treated as one parallel batch.
                            if (remainChapters < downloading)
                            {
                                divisor = remainChapters;
                            }
                        } else
                        {
                            // With nothing left beyond the active downloads, only the
                            // queue-session time counts. The previous count is reset so a later
                            // dip is not averaged against stale data.
                            remainChapters = 1;
                            averagePagePerChapter = 0.0F;
                            estimate.previousDownloading = 0;
                        }
                        // When the total and the queue size differ by less than 2, the whole
                        // request total is used as the per-chapter page count.
                        if (totalRequests - maxQueueRequests < 2)
                        {
                            averagePagePerChapter = totalRequests;
                        }
                        long averageTimePerChapter = (long) (estimate.time * averagePagePerChapter);
                        // Worked example: time 2, queue 5, total 20, downloading 2, running 6,
                        // done 1. Session = 10 and remain = 3. The page average is 20/2 = 10, so
                        // the time per chapter is 20. remainTime = 3/2 × 20 = 30, and the total is
                        // 40.
                        long remainTime = (long) (1.0F * remainChapters / divisor * averageTimePerChapter);
                        long totalTime = remainOfSession + remainTime;
                        String s1 = String.format(Locale.US,
                                "estimate(): downloading = %02d remainOfSession = %06d numberOfRemainChapters = %02d previousDownloading = %02d averagePagePerChapter = %02d averageTimePerChapter = %06d remainTime = %06d totalTime = %06d time = %04d done = %02d",
                                Integer.valueOf(downloading), Long.valueOf(remainOfSession), Integer.valueOf(remainChapters), Integer.valueOf(estimate.previousDownloading),
                                Integer.valueOf((int) averagePagePerChapter), Long.valueOf(averageTimePerChapter), Long.valueOf(remainTime), Long.valueOf(totalTime),
                                Long.valueOf(estimate.time), Integer.valueOf(doneCount));
                        TAG.debug(s1, new Object[0]);
                        // The first estimate seeds the smoothed value directly. Otherwise the
                        // 0.1/0.9 blend below would start from zero and need many updates to rise.
                        if (0L == estimate.estimatedTime)
                        {
                            estimate.estimatedTime = totalTime;
                        }
                        // Smooth the estimate so it does not jump between updates
                        if (totalTime != 0L)
                        {
                            // Each new total moves the estimate 10% of the way. From 40, a new
                            // total of 50 gives 5 + 36 = 41.
                            estimate.estimatedTime = (long) (totalTime * 0.1F + 0.9F * estimate.estimatedTime);
                        }
                        estimateTime = estimate.estimatedTime;
                    }
                    // Reaching 100% forces control 13 and clears the stored estimate, so the next
                    // download seeds it again.
                    if (percent == 100)
                    {
                        if (estimate != null)
                        {
                            estimate.estimatedTime = 0L;
                        }
                        control = 13;
                    }
                    String s = String.format(Locale.US,
                            "getMangaDownloadingProcess: control = %02d raw = %03d# percent = %03d estimateTime = %05d numError = %02d pending = %02d downloadingTask = %02d doneChapter = %02d runningChapter = %02d temp = %04d",
                            Integer.valueOf(control), Integer.valueOf(percentage), Integer.valueOf(percent), Long.valueOf(estimateTime),
                            Integer.valueOf(numberOfErrors), Integer.valueOf(pendingTasks), Integer.valueOf(downloadingTasks), Integer.valueOf(doneCount),
                            Integer.valueOf(runningCount), Integer.valueOf(rawProgress));
                    TAG.debug(s, new Object[0]);
                    cursor.close();
                    downloadprogress = new DownloadProgress(control, percent, estimateTime);
                } else
                {
                    cursor.close();
                    if (estimate != null)
                    {
                        estimate.estimatedTime = 0L;
                    }
                    // The idle branch from the note above: control 13 at 100% with no time left.
                    downloadprogress = new DownloadProgress(13, 100, 0L);
                }
            } else
            {
                cursor.close();
                if (estimate != null)
                {
                    estimate.estimatedTime = 0L;
                }
                downloadprogress = new DownloadProgress(13, 0, 0L);
            }
        }
        return downloadprogress;
    }

    /**
     * The group-by-source flag is read from settings on every query, so a toggled setting applies
     * at the next load.
     */
    static Cursor queryDownloadedMangas(DownloadRepositoryImpl repository, int sortOption, String source)
    {
        return repository.downloadDataStore.queryDownloadedMangas(sortOption, repository.downloadSettings.getBoolean("downloaded-group-by-sources"), source);
    }

    /**
     * Reads each row into a list item and closes the cursor. The caller must not use the cursor
     * afterwards.
     */
    static List toDownloadItems(Cursor cursor)
    {
        ArrayList list = new ArrayList<>();
        // moveToNext from the start position reads the first row as well, and an empty cursor
        // returns an empty list.
        while (cursor.moveToNext())
        {
            int mangaId = cursor.getInt(cursor.getColumnIndex("MangaId"));
            int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
            String mangaName = cursor.getString(cursor.getColumnIndex("MangaName"));
            String sourceName = cursor.getString(cursor.getColumnIndex("SourceName"));
            int downloadedChapters = cursor.getInt(cursor.getColumnIndex("NumberOfDownloadedChapters"));
            int control = cursor.getInt(cursor.getColumnIndex("Control"));
            String doneChapters = cursor.getString(cursor.getColumnIndex("DoneChapters"));
            int numberOfErrors = cursor.getInt(cursor.getColumnIndex("NumberOfErrors"));
            String runningChapters = cursor.getString(cursor.getColumnIndex("RunningChapters"));
            int percentage = cursor.getInt(cursor.getColumnIndex("Percentage"));
            int pendingTasks = cursor.getInt(cursor.getColumnIndex("NumberOfPendingTasks"));
            int downloadingTasks = cursor.getInt(cursor.getColumnIndex("NumberOfDownloadingTasks"));
            int percent;
            // A null or empty running list counts as fully done (100%).
            if ((runningChapters != null && !"".equals(runningChapters) ? 0 : 1) != 0)
            {
                percent = 100;
            } else
            {
                int runningCount = runningChapters.split(",").length;
                int doneCount;
                if ((doneChapters != null && !"".equals(doneChapters) ? 0 : 1) != 0)
                {
                    doneCount = 0;
                } else
                {
                    doneCount = doneChapters.split(",").length;
                }
                if (runningCount - doneCount != downloadingTasks + pendingTasks)
                {
                    doneCount = runningCount - (downloadingTasks + pendingTasks);
                }
                // Same round-up formula as calculateDownloadProgress: 2 running, 1 done at 0%
                // gives 99/2 = 49, plus 1 gives 50.
                percent = (doneCount * 100 + percentage - 1) / runningCount + 1;
            }
            // A paused handler or no network connection shows the manga as control 32, whatever
            // the stored control value is.
            if (DownloadHandler.getInstance().isPaused() || !NetworkPolicy.isConnected())
            {
                control = 32;
            }
            // This check comes after the pause check, so a finished manga shows as 13 even while
            // paused or offline.
            if (percent == 100)
            {
                control = 13;
            }
            TAG.debug(new StringBuilder("AllDownloadsManga: percent = ").append(percent).append(" control = ").append(control)
                    .append(" DownloadsManga: ").append(mangaName).append(" doneChapter = ").append(doneChapters)
                    .append(" numError = ").append(numberOfErrors).append(" runningChapter = ").append(runningChapters).toString(),
                    new Object[0]);
            String autoDownloadedChapters = cursor.getString(cursor.getColumnIndex("AutoDownloadedChapters"));
            // The count of comma-separated auto-downloaded chapter ids. Null or empty counts 0.
            int autoDownloadedCount = (autoDownloadedChapters != null && !"".equals(autoDownloadedChapters) ? 0 : 1) != 0 ? 0 : autoDownloadedChapters.split(",").length;
            list.add(new MangaDownloadItem(mangaId, sourceId, sourceName, mangaName, downloadedChapters, autoDownloadedCount, percent, control, numberOfErrors > 0));
        }
        cursor.close();
        return list;
    }

    /**
     * Groups the auto-delete chapters into lists of consecutive rows. The grouping depends on the
     * row order the cache returns.
     */
    static List loadAutoDeleteGroups(DownloadRepositoryImpl repository)
    {
        Cursor cursor = repository.downloadDataStore.queryAutoDeleteChapters();
        List groups = new ArrayList<>();
        List group = new ArrayList<>();
        // The first group is added before any row is read, so there is always a last group to
        // compare against. It is dropped again at the end if no row filled it.
        groups.add(group);
        while (cursor.moveToNext())
        {
            int mangaId = cursor.getInt(cursor.getColumnIndex("MangaId"));
            int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
            int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
            String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
            String mangaName = cursor.getString(cursor.getColumnIndex("MangaName"));
            long autoDeleteDate = cursor.getLong(cursor.getColumnIndex("AutoDeleteDate"));
            MangaChapter item = new MangaChapter(mangaId, chapterId, sourceId, chapterName, mangaName, autoDeleteDate);
            int size = group.size();
            // Start a new group whenever the manga changes
            if (size != 0)
            {
                size--;
                // The last item's pageCount field is compared with this row's MangaId. A mismatch
                // opens a new group, so only neighbouring rows are ever joined.
                if (((MangaChapter) group.get(size)).pageCount != mangaId)
                {
                    group = new ArrayList<>();
                    groups.add(group);
                }
            }
            group.add(item);
        }
        // This is only true when the cursor had no rows, so an empty cursor gives an empty outer
        // list and not one empty group.
        if (group.size() == 0)
        {
            groups.remove(group);
        }
        cursor.close();
        return groups;
    }

    static Cursor queryEmptyMangas(DownloadRepositoryImpl repository, String source)
    {
        return repository.downloadDataStore.queryEmptyMangas(repository.downloadSettings.getInt("empty-manga-sort-by-option"), repository.downloadSettings.getBoolean("downloaded-group-by-sources"), source);
    }

    /**
     * Manga without downloaded chapters, listed with zero counts, 0%, control 13 and no error
     * flag.
     */
    static List toEmptyMangaItems(Cursor cursor)
    {
        ArrayList list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            int mangaId = cursor.getInt(cursor.getColumnIndex("MangaId"));
            int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
            String mangaName = cursor.getString(cursor.getColumnIndex("MangaName"));
            String sourceName = cursor.getString(cursor.getColumnIndex("SourceName"));
            list.add(new MangaDownloadItem(mangaId, sourceId, sourceName, mangaName, 0, 0, 0, 13, false));
        }
        cursor.close();
        return list;
    }

    /**
     * Adds up the on-disk size of every chapter directory not marked Deleted and emits it once.
     */
    static void emitDownloadedSize(DownloadRepositoryImpl repository, int mangaId, ObservableEmitter emitter)
    {
        Cursor cursor = null;
        try
        {
            cursor = repository.downloadDataStore.queryChapterFiles(mangaId);
            long size = 0L;
            while (cursor.moveToNext())
            {
                String dirName = cursor.getString(cursor.getColumnIndex("DirName"));
                if (1 != cursor.getInt(cursor.getColumnIndex("Deleted")))
                {
                    size += FileSizeUtils.getSize(new File(dirName));
                }
            }
            cursor.close();
            emitter.onNext(Long.valueOf(size));
            emitter.onComplete();
        }
        catch (Exception exception)
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            // Any failure emits a size of 0 and completes, so subscribers never get onError from
            // this emitter.
            emitter.onNext(Long.valueOf(0L));
            emitter.onComplete();
        }
    }

    /**
     * Like emitDownloadedSize, but only counts chapters marked read and not deleted. It also
     * gathers their chapter ids.
     */
    static void emitReadChaptersSize(DownloadRepositoryImpl repository, int mangaId, ObservableEmitter emitter)
    {
        Cursor cursor = null;
        try
        {
            cursor = repository.downloadDataStore.queryChapterFiles(mangaId);
            List<Integer> chapterIds = new ArrayList<>();
            long size = 0L;
            while (cursor.moveToNext())
            {
                String dirName = cursor.getString(cursor.getColumnIndex("DirName"));
                int read = cursor.getInt(cursor.getColumnIndex("Read"));
                int deleted = cursor.getInt(cursor.getColumnIndex("Deleted"));
                if (read == 1 && deleted != 1)
                {
                    size += FileSizeUtils.getSize(new File(dirName));
                    int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
                    // A chapter can have several directory rows. Each row's size is added, but its
                    // id is kept once, in first-seen order.
                    if (!chapterIds.contains(chapterId))
                    {
                        chapterIds.add(Integer.valueOf(chapterId));
                    }
                }
            }
            cursor.close();
            emitter.onNext(new ChapterSizeResult(size, chapterIds));
            emitter.onComplete();
        }
        catch (Exception exception)
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            // On failure the id list is null, not empty, and the stream still completes normally.
            emitter.onNext(new ChapterSizeResult(0L, null));
            emitter.onComplete();
        }
    }

    static Boolean markMangaPaused(DownloadRepositoryImpl repository, int mangaId)
    {
        repository.downloadDataStore.markPaused(mangaId);
        return Boolean.TRUE;
    }

    static List loadChapterIds(DownloadRepositoryImpl repository, int mangaId)
    {
        // The cursor may be null. The list is then empty.
        Cursor cursor = repository.downloadDataStore.queryChapters(mangaId);
        List list = new ArrayList<>();
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                list.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ChapterId"))));
            }
            cursor.close();
        }
        return list;
    }

    static List loadFailedIds(DownloadRepositoryImpl repository, int mangaId)
    {
        List<Integer> list = repository.downloadDataStore.getFailedIds(mangaId);
        // A null from the cache becomes a new empty list, so callers can use it directly.
        return list == null ? new ArrayList<>() : list;
    }

    static Cursor queryDownloadChapters(DownloadRepositoryImpl repository, int mangaId)
    {
        return repository.downloadDataStore.queryDownloadChapters(mangaId);
    }

    /**
     * Builds the chapter list shown for one manga, mapping the stored status and control values to
     * display status codes.
     */
    static List toDownloadChapters(int mangaId, Cursor cursor, List failedIds)
    {
        List list = new ArrayList<>();
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
                int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
                String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
                int control = cursor.getInt(cursor.getColumnIndex("Control"));
                int status = cursor.getInt(cursor.getColumnIndex("Status"));
                int read = cursor.getInt(cursor.getColumnIndex("Read"));
                int autoDelete = cursor.getInt(cursor.getColumnIndex("IsAutoDelete"));
                int percentage = cursor.getInt(cursor.getColumnIndex("Percentage"));
                long autoDeleteDate = cursor.getLong(cursor.getColumnIndex("AutoDeleteDate"));
                // A chapter at 100% is treated as status 200 whatever its stored status, so it
                // shows as completed.
                if (percentage == 100)
                {
                    status = 200;
                }
                int finalStatus;
                // Stored statuses 190 and 194 map to 31, 192 to 10, 195 and 196 to 32, 200 to
                // 20/21/22, and any other value to 12.
                switch (status)
                {
                    case 190:
                    case 194:
                        finalStatus = 31;
                        break;
                    case 192:
                        finalStatus = 10;
                        break;
                    case 193:
                        finalStatus = 32;
                        // Status 193 shows as 32 unless control is 0, in which case it shows as
                        // 10.
                        if (control == 0)
                        {
                            finalStatus = 10;
                        }
                        break;
                    case 195:
                    case 196:
                        finalStatus = 32;
                        break;
                    case 200:
                        // A completed chapter is 20 when unread and 21 when read. Auto-delete
                        // turns either into 22.
                        if (read == 1)
                        {
                            finalStatus = 21;
                        } else
                        {
                            finalStatus = 20;
                        }
                        if (autoDelete == 1)
                        {
                            finalStatus = 22;
                        }
                        break;
                    default:
                        finalStatus = 12;
                        break;
                }
                // Control 1 overrides every mapping above, including completed chapters, and shows
                // 32.
                if (control == 1)
                {
                    finalStatus = 32;
                }
                // The failed flag is true only when the id is in the failed list. A null list
                // marks nothing as failed.
                boolean failed = failedIds != null && failedIds.contains(chapterId);
                TAG.debug(new StringBuilder("getListDownloadChapters:  control ").append(control).append(" -- percent ")
                        .append(percentage).append(" -- statusOut ").append(status).append(" -- finalStatus ").append(finalStatus).toString(),
                        new Object[0]);
                MangaChapter item = new MangaChapter(sourceId, mangaId, chapterId, chapterName, finalStatus, percentage, failed, autoDeleteDate);
                // Duplicates are found by MangaChapter.equals. The first copy is kept
                // unless it has status 12 and the new one has 31. In that case the new item takes
                // its place at the same index, so list order is kept.
                boolean found = false;
                int size = list.size();
                for (int index = 0; index < size; index++)
                {
                    MangaChapter existing = (MangaChapter) list.get(index);
                    if (existing.equals(item))
                    {
                        int existingStatus = existing.readPosition;
                        found = true;
                        if (existingStatus == 13)
                        {
                            break;
                        }
                        if (existingStatus == 12 && item.readPosition == 31)
                        {
                            list.remove(index);
                            list.add(index, item);
                            break;
                        }
                    }
                }
                if (!found)
                {
                    list.add(item);
                }
            }
            cursor.close();
        }
        return list;
    }

    static Boolean applyAutoDelete(DownloadRepositoryImpl repository, boolean flag)
    {
        try
        {
            // Sets the auto-delete flag for every downloaded manga, both in the cache column and
            // inside its settings JSON.
            List<MangaDownloadInfo> list = repository.downloadDataStore.getAllDownloadInfo();
            if ((list != null && list.size() != 0 ? 0 : 1) == 0)
            {
                for (MangaDownloadInfo info : list)
                {
                    repository.downloadDataStore.setAutoDeleteChapter(info.mangaId, flag);
                    String settings = info.settings;
                    // Manga with null or empty settings only get the column update. Their JSON is
                    // not created.
                    if ((settings != null && !"".equals(settings) ? 0 : 1) == 0)
                    {
                        // The settings JSON is parsed, changed and written back as a whole. A
                        // parse failure ends the loop and is rethrown below.
                        MangaSpecificData data = new MangaSpecificData.Builder().fromGson(settings).build();
                        data.setAutoDeleteChapter(flag);
                        repository.downloadDataStore.updateSettings(info.mangaId, data.toString());
                    }
                }
            }
            return Boolean.TRUE;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    static List applyAutoDownload(DownloadRepositoryImpl repository, boolean flag)
    {
        try
        {
            List mangaIds = new ArrayList<>();
            // Writes the auto-download flag into each manga's settings JSON and returns the ids of
            // every downloaded manga, including those with empty settings, for updateAutoDownload.
            List<MangaDownloadInfo> list = repository.downloadDataStore.getAllDownloadInfo();
            if ((list != null && list.size() != 0 ? 0 : 1) == 0)
            {
                for (MangaDownloadInfo info : list)
                {
                    mangaIds.add(Integer.valueOf(info.mangaId));
                    String settings = info.settings;
                    if ((settings != null && !"".equals(settings) ? 0 : 1) == 0)
                    {
                        MangaSpecificData data = new MangaSpecificData.Builder().fromGson(settings).build();
                        data.setAutoDownloadChapter(flag);
                        repository.downloadDataStore.updateSettings(info.mangaId, data.toString());
                    }
                }
            }
            return mangaIds;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    static ObservableSource updateAutoDownload(DownloadRepositoryImpl repository, boolean flag, List mangaIds)
    {
        Observable result;
        // With no manga the result is TRUE straight away, and the mapper is never built.
        if ((mangaIds != null && mangaIds.size() != 0 ? 0 : 1) != 0)
        {
            result = Observable.just(Boolean.TRUE);
        } else
        {
            // Turning auto-download on uses every id. Turning it off first removes ids through
            // filterManualMangaIds, inside a callable so that work runs on subscribe.
            Observable source = flag ? Observable.just(mangaIds) : Observable.fromCallable(new FilterMangaIdsCallable(mangaIds));
            AutoDownloadUpdateMapper mapper = new AutoDownloadUpdateMapper(flag);
            ObjectHelper.requireNonNull(mapper, "mapper is null");
            ObservableMap mapped = new ObservableMap<>(source, mapper);
            Function hook = RxJavaPlugins.getOnObservableAssembly();
            result = hook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
        }
        return result;
    }

    static List filterManualMangaIds(List mangaIds)
    {
        // Works on a copy, so the caller's list is left unchanged.
        List list = new ArrayList<>(mangaIds);
        // blockingFirst blocks the calling thread until the settings store emits its map.
        for (Iterator iterator = Injector.instance.component.repositories().mangaSettingsStore.fetchMany((List<Integer>) list).blockingFirst().entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry<Integer, MangaSpecificData> entry = (Map.Entry<Integer, MangaSpecificData>) iterator.next();
            if (entry.getValue().isAutoDownloadChapter())
            {
                // The key is an Integer, so remove(Object) deletes that value and not the element
                // at that index.
                list.remove(entry.getKey());
            }
        }
        // Favourites are removed as well. The result holds only non-favourite manga whose settings
        // do not have auto-download on.
        list.removeAll(FavoriteDataSource.getInstance().getFavorites(list).keySet());
        return list;
    }

    static Boolean setAutoDownload(boolean flag, List mangaIds)
    {
        AutoDownloadManager manager = AutoDownloadManager.getInstance();
        // Nothing is sent when the manager does not exist or the list is null or empty. TRUE is
        // returned either way.
        if (manager != null && (mangaIds != null && mangaIds.size() != 0 ? 0 : 1) == 0)
        {
            manager.update(mangaIds, flag);
        }
        return Boolean.TRUE;
    }

    static List mergeLists(List first, List second)
    {
        List list = new ArrayList<>();
        // The second list's items come first, then the first list's. A null list is treated as
        // empty.
        if ((second != null && second.size() != 0 ? 0 : 1) == 0)
        {
            list.addAll(second);
        }
        if ((first == null || first.size() == 0 ? 1 : 0) == 0)
        {
            list.addAll(first);
        }
        return list;
    }

    static List filterAndSortMangas(DownloadRepositoryImpl repository, List mangas)
    {
        // A null or empty list is returned as it is. Otherwise the same list is filtered and
        // sorted in place and returned.
        if ((mangas != null && mangas.size() != 0 ? 0 : 1) == 0)
        {
            Iterator iterator = mangas.iterator();
            // Manga whose ids are on the manga filter's excluded list are removed before sorting.
            List<Integer> excludedIds = AppRepositoryManager.getInstance(repository.context).mangaFilter.getExcludedMangaIds();
            if ((excludedIds != null && excludedIds.size() != 0 ? 0 : 1) == 0)
            {
                while (iterator.hasNext())
                {
                    if (excludedIds.contains(((MangaDownloadItem) iterator.next()).mangaId))
                    {
                        iterator.remove();
                    }
                }
            }
            Collections.sort(mangas, MangaNameComparator.INSTANCE);
        }
        return mangas;
    }

    static Boolean runRemoveDownloadTask(DownloadRepositoryImpl repository, int mangaId)
    {
        try
        {
            repository.removeDownloadTask(mangaId);
            return Boolean.TRUE;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    static Boolean removeAllDownloadTasks(DownloadRepositoryImpl repository)
    {
        try
        {
            // All ids are collected first, then each manga's failed chapters are re-queued through
            // removeDownloadTask. An exception stops the loop and leaves the later manga
            // untouched.
            List<MangaDownloadInfo> list = repository.downloadDataStore.getAllDownloadInfo();
            if ((list != null && list.size() != 0 ? 0 : 1) == 0)
            {
                List mangaIds = new ArrayList<>();
                for (MangaDownloadInfo info : list)
                {
                    mangaIds.add(Integer.valueOf(info.mangaId));
                }
                for (Integer mangaId : (List<Integer>) mangaIds)
                {
                    repository.removeDownloadTask(mangaId.intValue());
                }
            }
            return Boolean.TRUE;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    static Cursor queryFavoriteCursor(DownloadRepositoryImpl repository)
    {
        return repository.chapterDataStore.queryFavorites(null);
    }

    static Boolean deleteManga(DownloadRepositoryImpl repository, int mangaId)
    {
        repository.downloadDataStore.deleteManga(mangaId);
        // After the delete, auto-download is turned off for the manga, but only when it is not a
        // favourite and an auto-download manager exists.
        if (FavoriteDataSource.getInstance().getFavorite(mangaId) == null && AutoDownloadManager.getInstance() != null)
        {
            AutoDownloadManager.getInstance().update(Collections.singletonList(Integer.valueOf(mangaId)), false);
        }
        return Boolean.TRUE;
    }

    static Boolean setAutoDeleteChapter(DownloadRepositoryImpl repository, int mangaId, boolean flag)
    {
        repository.downloadDataStore.setAutoDeleteChapter(mangaId, flag);
        return Boolean.TRUE;
    }

    static Boolean deleteMangaIds(DownloadRepositoryImpl repository, Collection collection)
    {
        repository.downloadDataStore.deleteMangas(collection);
        return Boolean.TRUE;
    }

    static List loadErrorChapters(DownloadRepositoryImpl repository, int mangaId)
    {
        // Uses the same chapter query as loadChapterIds, but builds full items that include each
        // row's error message.
        Cursor cursor = repository.downloadDataStore.queryChapters(mangaId);
        List list = new ArrayList<>();
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                int chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"));
                String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
                int sourceId = cursor.getInt(cursor.getColumnIndex("SourceID"));
                String errorMessage = cursor.getString(cursor.getColumnIndex("ErrorMessage"));
                list.add(new MangaChapter(mangaId, chapterId, chapterName, errorMessage, sourceId));
            }
            cursor.close();
        }
        return list;
    }

    static int compareByName(MangaDownloadItem first, MangaDownloadItem second)
    {
        String firstName = first.mangaTitle;
        String secondName = second.mangaTitle;
        // Compares titles with case-sensitive String order. If either title is null the pair
        // counts as equal.
        return firstName != null && secondName != null ? firstName.compareTo(secondName) : 0;
    }

    static DownloadProgress computeDownloadProgress(DownloadRepositoryImpl repository, int mangaId, DownloadStatus estimate)
    {
        try
        {
            // Bridges the checked exception of calculateDownloadProgress into an unchecked throw,
            // so it can run inside a callable.
            return repository.calculateDownloadProgress(mangaId, estimate);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    static Boolean runUpdateFavoriteNewChapters(DownloadRepositoryImpl repository, Cursor cursor)
    {
        try
        {
            return repository.updateFavoriteNewChapters(cursor);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The declared RuntimeException return is never produced; it only lets callers write throw
        // sneakyThrow(t) so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
