package com.zalsavel.mangarock.android.lib.downloads;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.lib.model.ChapterInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import zalsavel.HttpResponse;
import zalsavel.DownloadPaths;
import zalsavel.DownloadState;
import zalsavel.HttpCall;
import zalsavel.HttpMethod;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaRockApi;
import zalsavel.PagedResult;

/**
 * Loads the pages of the chapters the reader shows. A downloaded chapter is read from its
 * directory (DownloadPaths); any other chapter's pages are fetched from the app's server into the
 * reader's cache ({cache}/reader/{chapter}/{n}), the page the reader is at first. Each load is a
 * stream of states: 1 with the chapter's pages and their files (finished when some were there
 * already), 2 when a page has arrived and 3 when it failed (errorCode: the page), then 5 when the
 * load is over, or 6 (with the error) when the chapter has no pages to load.
 */
public final class ChapterPageLoader {
    private static final Logger LOG = Logger.builder().tag("ChapterPageLoader").build();

    private final Map<Integer, Load> loads = new ConcurrentHashMap<>();
    /** The last load asked for each chapter, for loading it again after a reset. */
    private final Map<Integer, Load> requested = new ConcurrentHashMap<>();

    private static final class Load {
        final int priority;
        final int chapterId;
        final ChapterInfo info;
        volatile int anchor;
        volatile boolean cancelled;
        volatile HttpCall call;

        Load(int priority, int chapterId, ChapterInfo info, int anchor) {
            this.priority = priority;
            this.chapterId = chapterId;
            this.info = info;
            this.anchor = anchor;
        }

        void cancel() {
            cancelled = true;
            HttpCall running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }

    public Observable<DownloadState> load(int priority, int chapterId, ChapterInfo info, int anchorPage) {
        return Observable.create((ObservableEmitter<DownloadState> emitter) -> {
            Load load = new Load(priority, chapterId, info, Math.max(anchorPage, 0));
            requested.put(chapterId, load);
            Load previous = loads.put(chapterId, load);
            if (previous != null) {
                previous.cancel();
            }
            emitter.setCancellable(load::cancel);
            try {
                run(load, emitter);
            } finally {
                loads.remove(chapterId, load);
            }
        }).subscribeOn(Schedulers.io());
    }

    public void cancel(int chapterId) {
        Load load = loads.get(chapterId);
        if (load != null) {
            load.cancel();
        }
    }

    /**
     * The page the reader moved to is fetched next.
     */
    public void setAnchorPage(int chapterId, int page) {
        Load load = loads.get(chapterId);
        if (load != null) {
            load.anchor = Math.max(page, 0);
        }
    }

    /**
     * Stops the chapter's load so that it can be started again; returns the chapter id.
     */
    public Integer reset(int chapterId) {
        cancel(chapterId);
        return chapterId;
    }

    /**
     * Loads the chapter again as it was last asked for, the pages already fetched kept.
     */
    public Observable<DownloadState> reload(int chapterId) {
        Load last = requested.get(chapterId);
        if (last == null) {
            return Observable.error(new IllegalStateException("Chapter " + chapterId + " was never loaded"));
        }
        return load(last.priority, chapterId, last.info, last.anchor);
    }

    /**
     * Drops the reader's cached pages of the chapters; returns the chapters whose pages went.
     */
    public List<Integer> release(Collection<Integer> chapterIds) {
        List<Integer> released = new ArrayList<>();
        for (Integer chapterId : chapterIds) {
            cancel(chapterId);
            requested.remove(chapterId);
            File dir = cacheDir(chapterId);
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            if (dir.delete()) {
                released.add(chapterId);
            }
        }
        return released;
    }

    private static File cacheDir(int chapterId) {
        return new File(new File(Injector.instance.getContext().getCacheDir(), "reader"), String.valueOf(chapterId));
    }

    /**
     * The number of page files (0, 1, 2 ...) a chapter directory holds.
     */
    private static int pageFileCount(File dir) {
        int count = 0;
        while (new File(DownloadPaths.pageFilename(dir.getPath(), count)).exists()) {
            count++;
        }
        return count;
    }

    private void run(Load load, ObservableEmitter<DownloadState> emitter) throws Exception {
        ChapterInfo info = load.info;
        File downloaded = new File(DownloadPaths.outputDirName(info.source.getId(), info.manga.getId(), null, load.chapterId));
        List<String> files;
        List<Request> requests = new ArrayList<>();
        int count = pageFileCount(downloaded);
        if (count > 0) {
            files = DownloadPaths.pageFilenames(count, downloaded.getPath());
            for (int i = 0; i < count; i++) {
                Request request = new Request(files.get(i), i);
                request.dirName = downloaded.getPath();
                request.mStatus = 200;
                requests.add(request);
            }
        } else {
            List<String> urls;
            try {
                urls = pageUrls(info);
            } catch (Exception e) {
                LOG.warn(e, "no page list for chapter %d", load.chapterId);
                failChapter(emitter, e);
                return;
            }
            if (urls.isEmpty()) {
                failChapter(emitter, new IOException("Chapter " + load.chapterId + " has no pages"));
                return;
            }
            File cache = cacheDir(load.chapterId);
            cache.mkdirs();
            files = DownloadPaths.pageFilenames(urls.size(), cache.getPath());
            for (int i = 0; i < urls.size(); i++) {
                Request request = new Request(urls.get(i), i);
                request.dirName = cache.getPath();
                if (new File(files.get(i)).exists()) {
                    request.mStatus = 200;
                }
                requests.add(request);
            }
        }
        boolean cached = false;
        for (Request request : requests) {
            cached |= request.isDone();
        }
        DownloadState start = new DownloadState(1);
        start.requests = requests;
        start.pageFilenames = files;
        start.finished = cached;
        emitter.onNext(start);

        int index;
        while ((index = nextPending(requests, load.anchor)) >= 0) {
            if (load.cancelled) {
                return;
            }
            Request request = requests.get(index);
            try {
                fetch(load, request, new File(files.get(index)));
                emitter.onNext(pageState(2, index, null));
            } catch (Exception e) {
                if (load.cancelled) {
                    return;
                }
                LOG.warn(e, "page %d of chapter %d failed", index, load.chapterId);
                emitter.onNext(pageState(3, index, e));
            }
        }
        emitter.onNext(new DownloadState(5));
        emitter.onComplete();
    }

    private static void failChapter(ObservableEmitter<DownloadState> emitter, Throwable error) {
        DownloadState failed = new DownloadState(6);
        failed.error = error;
        emitter.onNext(failed);
        emitter.onComplete();
    }

    private static DownloadState pageState(int status, int page, Throwable error) {
        DownloadState state = new DownloadState(status);
        state.errorCode = page;
        state.error = error;
        return state;
    }

    /**
     * The next page still to fetch: the first from the anchor on, else the first before it.
     */
    private static int nextPending(List<Request> requests, int anchor) {
        for (int i = Math.min(anchor, requests.size()); i < requests.size(); i++) {
            if (requests.get(i).mStatus == 190) {
                return i;
            }
        }
        for (int i = 0; i < Math.min(anchor, requests.size()); i++) {
            if (requests.get(i).mStatus == 190) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The chapter's page images, from the app's server: the chapter detail gives the number of
     * pages and the image URL the first one; the server keeps a chapter's images side by side,
     * numbered from 1 (images/page/{title}/{chapter}/{n}.png).
     */
    private static List<String> pageUrls(ChapterInfo info) throws Exception {
        return pageUrls(info.manga.getId(), info.chapterId);
    }

    /**
     * The page addresses of a title's chapter (the download picker asks for them too).
     */
    public static List<String> pageUrls(int mangaId, int chapterId) throws Exception {
        MangaRockApi api = Injector.instance.provide(MangaRockApi.class);
        PagedResult detail = api.getChapterDetail(mangaId, chapterId, Injector.instance.getLocale().getLanguage());
        String first = api.getImageUrl(mangaId, chapterId);
        List<String> urls = new ArrayList<>();
        if (detail == null || first == null) {
            return urls;
        }
        int slash = first.lastIndexOf('/');
        int dot = first.lastIndexOf('.');
        String extension = dot > slash ? first.substring(dot) : "";
        for (int n = 1; n <= detail.totalCount; n++) {
            urls.add(api.getTokenedUrl(mangaId, chapterId, first.substring(0, slash + 1) + n + extension));
        }
        return urls;
    }

    /**
     * Fetches one page into its file through a ".part" file; the request's status becomes the
     * server's answer, or 495 when the transfer breaks off.
     */
    private static void fetch(Load load, Request request, File file) throws Exception {
        File part = new File(file.getPath() + ".part");
        HttpCall call = MRHttpClient.getInstance().newCall();
        load.call = call;
        try {
            HttpResponse response;
            try (OutputStream out = new FileOutputStream(part)) {
                response = call.download(new URL(request.mUri), HttpMethod.GET, null, out, null);
            }
            if (response == null || response.code != 200) {
                request.mStatus = response == null ? 495 : response.code;
                throw new IOException("HTTP " + request.mStatus + " for " + request.mUri);
            }
            if (!part.renameTo(file)) {
                request.mStatus = 492;
                throw new IOException("Cannot write " + file);
            }
            request.mStatus = 200;
        } catch (Exception e) {
            if (request.mStatus == 190) {
                request.mStatus = 495;
            }
            throw e;
        } finally {
            part.delete();
            load.call = null;
        }
    }
}
