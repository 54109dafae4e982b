package com.zalsavel.mangarock.android.lib.downloads;

import android.content.ContentValues;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.lib.model.ChapterInfo;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import zalsavel.HttpResponse;
import zalsavel.DownloadCompleteEvent;
import zalsavel.DownloadErrorEvent;
import zalsavel.DownloadEvent;
import zalsavel.DownloadNotifier;
import zalsavel.DownloadPaths;
import zalsavel.DownloadProgressEvent;
import zalsavel.DownloadQueue;
import zalsavel.DownloadRetryEvent;
import zalsavel.DownloadState;
import zalsavel.DownloadStartEvent;
import zalsavel.HttpCall;
import zalsavel.HttpMethod;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaDownloadQueue;
import zalsavel.NetworkPolicy;

/**
 * Runs the app's chapter downloads, one page at a time on its own thread (scheduler): tasks wait
 * in a DownloadQueue, per manga in their order and the mangas by priority. Each page is fetched
 * through MRHttpClient into the chapter's directory (DownloadPaths); every step is sent as a
 * DownloadEvent (events()) and shown by the download notification. A task the network settings
 * hold back (Wi-Fi only, roaming, cellular) waits at the head of its list until resume; a task
 * whose pages fail is tried again later, up to MAX_RETRIES times, then fails.
 */
public final class DownloadHandler {
    private static final Logger LOG = Logger.builder().tag("DownloadHandler").build();
    /** Attempts of a chapter before it fails. */
    public static final int MAX_RETRIES = 3;
    /** Wait before the first retry of a chapter; each further retry waits twice as long. */
    public static final long RETRY_DELAY_MILLIS = 5000L;
    /** A chapter marked for auto delete is deleted this long after its mark (24 h). */
    public static final long AUTO_DELETE_DELAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static DownloadHandler instance;

    private volatile boolean paused;
    private volatile boolean running;
    /** The titles whose running chapter the user paused (their control 32 until the downloads go on). */
    private final java.util.Set<Integer> pausedTitles = java.util.Collections.synchronizedSet(new java.util.HashSet<Integer>());
    private boolean restored;
    private volatile HttpCall currentCall;
    private final ScheduledExecutorService executor;
    public final Scheduler scheduler;
    private final DownloadQueue queue = new DownloadQueue();
    private final Subject<DownloadEvent> events = PublishSubject.<DownloadEvent>create().toSerialized();
    private final Subject<Boolean> idle = PublishSubject.<Boolean>create().toSerialized();
    /** The reader's page loads, apart from the download queue. */
    private final ChapterPageLoader pageLoader = new ChapterPageLoader();

    private DownloadHandler() {
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "download-handler");
            thread.setDaemon(true);
            return thread;
        });
        scheduler = Schedulers.from(executor);
    }

    public static synchronized DownloadHandler getInstance() {
        if (instance == null) {
            instance = new DownloadHandler();
        }
        return instance;
    }

    /**
     * A chapter download's state at one moment: its status code (DownloadTask's 19x, 200, 4xx)
     * with its page files and requests.
     */
    public static final class StateEvent extends DownloadEvent {
        public int status;
        public List<String> pageFilenames;
        public List<Request> requests;

        public StateEvent(long timestamp, int chapterId, int priority, int status, List<String> pageFilenames, List<Request> requests) {
            this.timestamp = timestamp;
            this.chapterId = chapterId;
            this.priority = priority;
            this.status = status;
            this.pageFilenames = pageFilenames;
            this.requests = requests;
        }
    }

    /**
     * Every event of every download, as it happens (on the download thread).
     */
    public Observable<DownloadEvent> events() {
        return events;
    }

    /**
     * Told each time the queue has no task left to run (on the download thread).
     */
    public Observable<Boolean> idle() {
        return idle;
    }

    private DownloadNotifier notifier() {
        return DownloadNotifierImpl.getInstance(Injector.instance.getContext());
    }

    /**
     * Queues the chapter tasks of a manga after the ones it already has, and starts them unless
     * the downloads are paused.
     */
    public void download(MangaDownloadInfo info, Collection<DownloadTask> tasks) {
        synchronized (queue) {
            if (queue.queue.findInfo(info.mangaId) == null) {
                queue.queue.add(info);
            }
            for (DownloadTask task : tasks) {
                if (!isRunning(info, task.mChapterId)) {
                    info.addRunningChapters(task.mChapterId);
                }
                queue.addTask(task);
            }
        }
        notifier().enqueue(new DownloadNotifier.MangaInfo(info.mangaId, info.mangaName));
        schedule();
    }

    /** Whether the chapter is among the info's running chapters already (queued again, restored). */
    private static boolean isRunning(MangaDownloadInfo info, int chapterId) {
        return info.runningChapters != null
                && java.util.Arrays.asList(info.runningChapters.split(",")).contains(String.valueOf(chapterId));
    }

    public int getTaskCount() {
        synchronized (queue) {
            return queue.getTaskCount();
        }
    }

    /** Stops taking new pages until resume; the page being fetched is dropped. */
    public void pause() {
        paused = true;
        HttpCall call = currentCall;
        if (call != null) {
            call.cancel();
        }
        notifier().setPaused(true);
    }

    /** Lets the paused or held back downloads go on. */
    public void resume() {
        paused = false;
        synchronized (pausedTitles) {
            for (Integer mangaId : pausedTitles) {
                setTitleState(mangaId, 31);
            }
            pausedTitles.clear();
        }
        restore();
        schedule();
    }

    /**
     * Once per run of the app: the stored tasks left unfinished by the last run (not downloaded,
     * not failed, not deleted) go back into the queue.
     */
    private synchronized void restore() {
        if (restored) {
            return;
        }
        restored = true;
        executor.execute(() -> {
            try {
                deleteExpiredChapters();
                DownloadCacheServiceImpl cache = DownloadCacheServiceImpl.getInstance();
                for (Integer mangaId : cache.getAllMangaIds()) {
                    List<Integer> chapterIds = new ArrayList<>();
                    for (DownloadTask task : cache.getTasksByMangaId(mangaId)) {
                        if (task.mStatus < 200 && task.mControl != DownloadTask.CONTROL_CANCEL && findQueued(task) == null) {
                            chapterIds.add(task.mChapterId);
                        }
                    }
                    MangaDownloadQueue.getInstance().enqueue(mangaId, chapterIds, false);
                }
            } catch (Exception e) {
                LOG.warn(e, "cannot restore the stored downloads");
            }
        });
    }

    private DownloadTask findQueued(DownloadTask task) {
        synchronized (queue) {
            return queue.findTask(task.mMangaId, task.mId);
        }
    }

    /**
     * Writes the task's state (and with its pages, the pages' states) to its stored row.
     */
    private void store(DownloadTask task, boolean withPages) {
        if (task.mId <= 0) {
            return;
        }
        try {
            if (withPages) {
                DownloadCacheServiceImpl.getInstance().updateTask(task);
            } else {
                ContentValues values = new ContentValues();
                values.put(DownloadTask.COLUMN_STATUS, task.mStatus);
                values.put(DownloadTask.COLUMN_NUM_REQUESTS_SUCCESS, task.mNumRequestSuccess);
                DownloadCacheServiceImpl.getInstance().updateRow(task.mId, values);
            }
        } catch (Exception e) {
            LOG.warn(e, "cannot store %s", task);
        }
    }

    private void store(MangaDownloadInfo info) {
        if (info == null) {
            return;
        }
        try {
            DownloadCacheServiceImpl.getInstance().insertInfo(info);
        } catch (Exception e) {
            LOG.warn(e, "cannot store the download info of %d", info.mangaId);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private void schedule() {
        executor.execute(this::runQueue);
    }

    private void runQueue() {
        if (running) {
            return;
        }
        running = true;
        try {
            while (!paused) {
                DownloadTask task;
                synchronized (queue) {
                    task = queue.queue.next();
                }
                if (task == null) {
                    notifier().cancel();
                    idle.onNext(Boolean.TRUE);
                    break;
                }
                if (!task.canUseNetwork(Injector.instance.preferences())) {
                    // 195 waiting for a network, 196 waiting for Wi-Fi: held at the head of its list
                    task.mStatus = NetworkPolicy.isConnected() ? 196 : 195;
                    hold(task);
                    setTitleState(task.mMangaId, 31);
                    events.onNext(new StateEvent(System.currentTimeMillis(), task.mChapterId, task.getPriority(),
                            task.mStatus, task.getPageFilenames(), task.getRequests()));
                    notifier().setPaused(true);
                    break;
                }
                runTask(task);
            }
        } finally {
            running = false;
        }
    }

    /**
     * The title's state in the Downloads tab (its info's control): 10 while a chapter of it runs,
     * 31 while its chapters wait, 32 once the user paused it.
     */
    private void setTitleState(int mangaId, int control) {
        MangaDownloadInfo info;
        synchronized (queue) {
            info = queue.queue.findInfo(mangaId);
        }
        if (info != null && info.control != control) {
            info.control = control;
            store(info);
        }
    }

    private void hold(DownloadTask task) {
        synchronized (queue) {
            queue.enqueueTask(task);
        }
        store(task, true);
    }

    private void runTask(DownloadTask task) {
        long start = System.currentTimeMillis();
        List<Request> requests = task.getRequests();
        int pageCount = requests == null ? 0 : requests.size();
        File dir = new File(task.mDirName);
        dir.mkdirs();
        task.mStatus = 192;
        task.mControl = DownloadTask.CONTROL_RUN;
        store(task, false);
        setTitleState(task.mMangaId, 10);
        notifier().setPaused(false);
        notifier().updateProgress(task.getPriority(), task.mMangaId);
        events.onNext(new DownloadStartEvent(start, task.mChapterId, pageCount, task.getPageFilenames(), requests,
                task.mNumRequestSuccess > 0));

        int done = 0;
        int failedIndex = -1;
        int failedCode = 0;
        Exception failure = null;
        long bytes = 0;
        for (int i = 0; i < pageCount; i++) {
            if (paused) {
                task.mStatus = 193;
                // paused by the user: the control, not the status 193 alone, shows it paused
                task.mControl = DownloadTask.CONTROL_PAUSE;
                hold(task);
                pausedTitles.add(task.mMangaId);
                setTitleState(task.mMangaId, 32);
                events.onNext(new StateEvent(System.currentTimeMillis(), task.mChapterId, task.getPriority(), 193,
                        task.getPageFilenames(), requests));
                return;
            }
            Request request = requests.get(i);
            File file = new File(DownloadPaths.pageFilename(task.mDirName, request.mOrder));
            if (!(request.isDone() && file.exists())) {
                try {
                    bytes += fetch(request, file);
                } catch (Exception e) {
                    LOG.warn(e, "page %d of %s failed", i, task);
                    if (failure == null) {
                        failure = e;
                        failedIndex = i;
                        failedCode = request.mStatus;
                    }
                }
            }
            if (request.isDone()) {
                done++;
            }
            task.mNumRequestSuccess = done;
            store(task, false);
            int progress = pageCount == 0 ? 100 : done * 100 / pageCount;
            events.onNext(new DownloadProgressEvent(System.currentTimeMillis(), task.getPriority(), task.mChapterId, progress));
            notifier().setProgress(progress);
        }
        if (paused && done < pageCount) {
            task.mStatus = 193;
            task.mControl = DownloadTask.CONTROL_PAUSE;
            hold(task);
            pausedTitles.add(task.mMangaId);
            setTitleState(task.mMangaId, 32);
            events.onNext(new StateEvent(System.currentTimeMillis(), task.mChapterId, task.getPriority(), 193,
                    task.getPageFilenames(), requests));
            return;
        }

        task.mControl = DownloadTask.CONTROL_NONE;
        MangaDownloadInfo info;
        synchronized (queue) {
            info = queue.queue.findInfo(task.mMangaId);
        }
        if (pageCount > 0 && done == pageCount) {
            task.mStatus = 200;
            task.mState = DownloadTask.STATE_FINISH_SUCCESS;
            if (info != null) {
                info.addDoneChapter(task.mChapterId, false);
            }
            store(task, true);
            store(info);
            DownloadCompleteEvent complete = new DownloadCompleteEvent(System.currentTimeMillis(), null, pageCount, 1, bytes,
                    (int) ((System.currentTimeMillis() - start) / 1000L), task.mDirName, task.getPriority());
            complete.chapterId = task.mChapterId;
            events.onNext(complete);
            afterChapter(task.mMangaId);
            return;
        }

        task.mNumRetries++;
        String reason = failure != null ? failure.getMessage() : "No pages";
        if (pageCount > 0 && task.mNumRetries < MAX_RETRIES) {
            // 194: waiting to retry
            task.mStatus = 194;
            long delay = RETRY_DELAY_MILLIS << (task.mNumRetries - 1);
            task.mRetryTime = System.currentTimeMillis() + delay;
            task.mMsg = reason;
            store(task, true);
            events.onNext(new DownloadRetryEvent(System.currentTimeMillis(), task.getPriority(), task.mChapterId, failedCode,
                    task.mNumRetries, reason, false, (int) (delay / 1000L), MAX_RETRIES));
            executor.schedule(() -> {
                synchronized (queue) {
                    queue.addTask(task);
                }
                runQueue();
            }, delay, TimeUnit.MILLISECONDS);
            return;
        }
        task.finishDownload();
        task.mStatus = failedCode >= 400 ? failedCode : 492;
        if (info != null) {
            info.addDoneChapter(task.mChapterId, true);
        }
        task.mMsg = reason;
        store(task, true);
        store(info);
        DownloadErrorEvent error = new DownloadErrorEvent(System.currentTimeMillis(), null, failedIndex, pageCount, reason,
                false, task.getPriority(), failure);
        error.chapterId = task.mChapterId;
        events.onNext(error);
        afterChapter(task.mMangaId);
    }

    /**
     * When a manga has no chapter left to run, it leaves the notification.
     */
    private void afterChapter(int mangaId) {
        boolean left;
        synchronized (queue) {
            MangaDownloadInfo info = queue.queue.findInfo(mangaId);
            left = queue.queue.findState(mangaId) != null && queue.queue.findState(mangaId).size() > 0;
            if (!left && info != null) {
                queue.queue.downloads.remove(info);
            }
        }
        if (!left) {
            notifier().remove(mangaId);
        }
    }

    /**
     * Fetches one page into its file (through a ".part" file, so a broken transfer never leaves
     * a page behind) and returns its size. The request's status becomes the server's answer, 495
     * when the transfer breaks off, or 492 when the file cannot be written.
     */
    private long fetch(Request request, File file) throws Exception {
        File part = new File(file.getPath() + ".part");
        HttpCall call = MRHttpClient.getInstance().newCall();
        currentCall = call;
        try {
            HttpResponse response;
            try (OutputStream out = new FileOutputStream(part)) {
                response = call.download(new URL(request.mUri), HttpMethod.GET, null, out, null);
            }
            if (paused) {
                part.delete();
                return 0;
            }
            if (response == null || response.code != 200) {
                part.delete();
                request.mStatus = response == null ? 492 : response.code;
                throw new java.io.IOException("HTTP " + request.mStatus + " for " + request.mUri);
            }
            if (file.exists()) {
                file.delete();
            }
            if (!part.renameTo(file)) {
                request.mStatus = 492;
                throw new java.io.IOException("Cannot write " + file);
            }
            request.mStatus = 200;
            return file.length();
        } catch (Exception e) {
            if (request.mStatus == 190 || request.mStatus == 200) {
                // the transfer broke off
                request.mStatus = 495;
            }
            part.delete();
            throw e;
        } finally {
            currentCall = null;
        }
    }

    // --- the reader's chapters (ChapterPageLoader) ---

    /**
     * Loads the pages of a chapter the reader shows, the anchor page first (priority 3 for the
     * chapter opened, 2 for the next one loaded ahead).
     */
    public Observable<DownloadState> loadChapter(int priority, int chapterId, ChapterInfo info, int anchorPage) {
        return pageLoader.load(priority, chapterId, info, anchorPage);
    }

    public void cancelChapter(int chapterId) {
        pageLoader.cancel(chapterId);
    }

    public void setAnchorPage(int chapterId, int page) {
        pageLoader.setAnchorPage(chapterId, page);
    }

    public Integer resetChapter(int chapterId) {
        return pageLoader.reset(chapterId);
    }

    public Observable<DownloadState> reloadChapter(int chapterId) {
        return pageLoader.reload(chapterId);
    }

    /**
     * Marks the downloaded chapters for auto delete from now (a title that deletes its read
     * chapters, once they are read): the date the Downloads tab counts the hours to their deletion
     * from. A chapter marked before keeps its date.
     */
    public void markAutoDelete(Collection<Integer> chapterIds) {
        DownloadCacheServiceImpl cache = DownloadCacheServiceImpl.getInstance();
        long now = System.currentTimeMillis();
        for (Integer chapterId : chapterIds) {
            android.database.Cursor cursor = cache.queryByChapter(chapterId);
            try {
                while (cursor.moveToNext()) {
                    DownloadTask task = new DownloadTask().populateFromCursor(cursor);
                    if (task.mStatus == 200 && task.mAutoDeleteDate == 0L) {
                        ContentValues values = new ContentValues();
                        values.put(DownloadTask.COLUMN_AUTO_DELETE_DATE, now);
                        cache.updateRow(task.mId, values);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * The auto-delete pass: the downloaded chapters marked for auto delete whose 24 h are up lose
     * their files and their download rows. Returns how many chapters went.
     */
    public synchronized int deleteExpiredChapters() {
        DownloadCacheServiceImpl cache = DownloadCacheServiceImpl.getInstance();
        long due = System.currentTimeMillis() - AUTO_DELETE_DELAY_MILLIS;
        List<Integer> chapterIds = new ArrayList<>();
        android.database.Cursor marked = cache.queryAutoDeleteChapters();
        try {
            while (marked.moveToNext()) {
                if (marked.getLong(marked.getColumnIndex("AutoDeleteDate")) <= due) {
                    chapterIds.add(marked.getInt(marked.getColumnIndex("ChapterId")));
                }
            }
        } finally {
            marked.close();
        }
        for (Integer chapterId : chapterIds) {
            List<Long> taskIds = new ArrayList<>();
            android.database.Cursor cursor = cache.queryByChapter(chapterId);
            try {
                while (cursor.moveToNext()) {
                    DownloadTask task = new DownloadTask().populateFromCursor(cursor);
                    if (task.mAutoDeleteDate > 0L && task.mAutoDeleteDate <= due) {
                        taskIds.add(task.mId);
                        if (task.mDirName != null) {
                            deleteFiles(new File(task.mDirName));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
            if (taskIds.isEmpty()) {
                continue;
            }
            try {
                cache.removeChapters(chapterId, taskIds.toArray(new Long[0]));
            } catch (Exception e) {
                LOG.warn(e, "cannot delete the chapter %d", chapterId);
            }
        }
        return chapterIds.size();
    }

    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Drops the reader's cached pages of chapters the reader has let go.
     */
    public List<Integer> releaseChapters(Collection<Integer> chapterIds) {
        return pageLoader.release(chapterIds);
    }
}
