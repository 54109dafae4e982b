/*
 * Resolves thumbnail images either to a cached file under the app's files directory ("thumbs/") or
 * to a remote URL, and refreshes that cache in the background. Images are keyed two ways: by a
 * group and chapter index pair, or by a string key. Each keying has its own pending queue, its own
 * active list and its own in-memory table of CacheEntry records, which mirror small ".i" index
 * files stored beside each image. Lookups (formatRange, normalize) return at once and queue stale
 * hits. Each finished download calls the matching process method, so up to MAX_QUEUE_ITEMS
 * downloads per keying run while the queue drains. Every queue and download step first checks the
 * remote force-cache flag or the network status.
 */
package com.zalsavel.mangarock.android.common.lib.controller.impl;

import android.app.AlarmManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import zalsavel.AppGraph;
import zalsavel.BaseController;
import zalsavel.HttpResponse;
import zalsavel.ControllerConfig;
import zalsavel.HttpClient;
import zalsavel.Logger;
import zalsavel.NamedThreadFactory;
import zalsavel.NetworkPolicy;
import zalsavel.TextTransformer;
import zalsavel.ThumbnailIndexTask;
import zalsavel.ThumbnailKeyTask;
import zalsavel.ThumbnailSizeTask;
import zalsavel.ThumbnailUrlTask;
import zalsavel.UserPreferences;


import okhttp3.internal.http.HttpDate;

public final class ThumbnailControllerImpl extends BaseController<ControllerConfig> implements TextTransformer {
    private static final Logger log = Logger.builder().tag("ThumbnailController").build();
    /**
     * Caps how many downloads per keying may be active at once in the process methods, and also
     * sizes the scheduled pool.
     */
    private static final int MAX_QUEUE_ITEMS = 3;
    /**
     * Absolute "thumbs/" path with a trailing slash, filled lazily on first use from the context's
     * files directory and shared by every instance.
     */
    private static String thumbnailDir;

    /**
     * Read only in formatRange, for the "build-debug" flag.
     */
    @Inject
    public UserPreferences buildConfig;

    @Inject
    public HttpClient httpClient;
    /**
     * Runs only the tasks scheduled one second after a full cache miss in formatRange and
     * normalize; queued downloads go through AsyncTask instead.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(MAX_QUEUE_ITEMS, new NamedThreadFactory("thumbnail-thread-pool", 10));

    /**
     * Maps chapter index to group id for queued and running id downloads. It is guarded by the
     * pendingIds lock, and its keys also act as a duplicate check in queueById.
     */
    private SparseIntArray groupIds = new SparseIntArray(2048);
    /**
     * Chapter indexes waiting to download, in FIFO order; this list is also the lock for groupIds.
     */
    private final List<Integer> pendingIds = new ArrayList<>();
    /**
     * Chapter indexes whose task has started and not yet finished; its size is compared with
     * MAX_QUEUE_ITEMS.
     */
    private final List<Integer> activeIds = new ArrayList<>();
    /**
     * In-memory copy of each ".i" index file, keyed by chapter index alone and guarded by
     * synchronizing on itself.
     */
    private SparseArray<CacheEntry> entriesById = new SparseArray<>();

    /**
     * Same role for string keys. Single gets and puts are atomic through the synchronized wrapper,
     * while get-then-put pairs also lock on the map itself.
     */
    private Map<String, CacheEntry> entriesByUrl = Collections.synchronizedMap(new HashMap<String, CacheEntry>());
    /**
     * String keys waiting to download, in FIFO order, with no duplicates.
     */
    private final List<String> pendingUrls = new ArrayList<>();
    private final List<String> activeUrls = new ArrayList<>();

    public ThumbnailControllerImpl(ControllerConfig config) {
        super(config);
    }

    @Override
    public final void initialize() {
        // Injection must happen before loadConfig, which may use the injected fields.
        AppGraph.instance.appInjector.injectThumbnailController(this);
        loadConfig();
    }

    /**
     * Example: with endpoint E, group 12 and chapter 3 give E + "12/3.jpg". The endpoint is read
     * from remote config on every call.
     */
    private static String buildServerUrl(int groupId, int chapterIndex) {
        return AppGraph.instance.appInjector.getRemoteConfig().getString("rofmr_thumbnail_services_server_endpoint")
                + groupId + "/" + chapterIndex + ".jpg";
    }

    private static String buildOidServerUrl(String url) {
        return AppGraph.instance.appInjector.getRemoteConfig().getString("rofmr_oid_thumbnail_services_server_endpoint")
                + url + ".jpg";
    }

    /**
     * Layout is thumbs/<groupId>/<chapterIndex> with no extension. The group directory is created
     * as a side effect of building the path.
     */
    private static File cacheFile(int groupId, int chapterIndex) {
        if (thumbnailDir == null) {
            thumbnailDir = AppGraph.instance.appComponent.getContext().getFilesDir().getAbsolutePath() + "/thumbs/";
        }

        File dir = new File(thumbnailDir + groupId + "/");
        if (!dir.exists()) dir.mkdirs();

        return new File(dir, "" + chapterIndex);
    }

    /**
     * Files for string keys sit directly in thumbs/, named by the key itself.
     */
    private static File cacheFileForUrl(String oid) {
        if (thumbnailDir == null) {
            thumbnailDir = AppGraph.instance.appComponent.getContext().getFilesDir().getAbsolutePath() + "/thumbs/";
        }

        File dir = new File(thumbnailDir);
        if (!dir.exists()) dir.mkdirs();

        return new File(dir, "" + oid);
    }

    /**
     * Adds a chapter to the queue and tries to start it. When the network gate fails, nothing
     * happens and nothing is remembered for later.
     */
    private void queueById(int groupId, int chapterIndex) {
        boolean wifiOnly = AppGraph.instance.appInjector.getPreferences().getBoolean("download-with-wifi-only");

        // Download if allowed network
        if (AppGraph.instance.appInjector.getRemoteConfig().getBoolean("service-force-cache-thumbnails") || NetworkPolicy.getStatus(true, true, wifiOnly) == 1) {
            synchronized (pendingIds) {
                // Both checks matter. The pending list drops an index once it starts, but groupIds
                // keeps it until finishById, so a running chapter is not queued twice.
                if (pendingIds.contains(chapterIndex)) return; // queued
                if (groupIds.indexOfKey(chapterIndex) >= 0) return; // queued
                try {
                    // The group is recorded together with the index because the download later
                    // reads it back by chapter index alone.
                    groupIds.put(chapterIndex, groupId);
                    pendingIds.add(chapterIndex);
                } catch (Exception ex) {
                    log.e(ex.getMessage());
                }
            }

            // Called outside the lock, so the start step can take the pendingIds and activeIds
            // locks on its own.
            processQueueById();
        }
    }

    /**
     * Only the pending list is checked here, so a key that is already running can still be queued
     * again.
     */
    private void queueByUrl(String url) {
        boolean wifiOnly = AppGraph.instance.appInjector.getPreferences().getBoolean("download-with-wifi-only");

        // Download if allowed network
        if (AppGraph.instance.appInjector.getRemoteConfig().getBoolean("service-force-cache-thumbnails") || NetworkPolicy.getStatus(true, true, wifiOnly) == 1) {
            synchronized (pendingUrls) {
                if (pendingUrls.contains(url)) return; // queued
                try {
                    pendingUrls.add(url);
                } catch (Exception ex) {
                    log.e(ex.getMessage());
                }
            }

            processQueueByUrl();
        }
    }

    /**
     * Starts at most one queued download per call. The chain continues because every download ends
     * in finishById, which calls back here. Example: four chapters queued in a row start three
     * tasks, and the fourth starts when the first one finishes.
     */
    private void processQueueById() {
        // Read without locks as a cheap early exit; the locked blocks below recheck emptiness.
        if (!pendingIds.isEmpty() && activeIds.size() < MAX_QUEUE_ITEMS) {

            boolean wifiOnly = AppGraph.instance.appInjector.getPreferences().getBoolean("download-with-wifi-only");

            // Download if allowed network
            if (AppGraph.instance.appInjector.getRemoteConfig().getBoolean("service-force-cache-thumbnails") || NetworkPolicy.getStatus(true, true, wifiOnly) == 1) {

                int index = -1;

                synchronized (pendingIds) {
                    if (!pendingIds.isEmpty()) {
                        index = pendingIds.remove(0);
                    }
                }

                // Minus one means nothing was taken from the queue. Only non-negative indexes are
                // started.
                if (index >= 0) {
                    synchronized (activeIds) {
                        // An index found already active has still been removed from pending above,
                        // so it is not run a second time.
                        if (activeIds.contains(index)) return; // active
                        activeIds.add(index);
                    }

                    // Only the index is passed on; the group id is looked up again from groupIds
                    // when the download runs.
                    AsyncTask.execute(new ThumbnailIndexTask(this, index));
                }
            }
        }
    }

    /**
     * Frees the active slot and the group mapping, then tries to start the next queued chapter.
     * downloadById calls this on every one of its exit paths.
     */
    private void finishById(int id) {
        synchronized (activeIds) {
            int index = activeIds.indexOf(id);
            if (index >= 0) {
                activeIds.remove(index);
                synchronized (pendingIds) {
                    // Done under the pendingIds lock because that lock guards groupIds. Removing
                    // the key lets queueById accept the same chapter again.
                    groupIds.delete(id);
                }
            }
        }

        processQueueById();
    }

    private void finishByUrl(String uuid) {
        synchronized (activeUrls) {
            int index = activeUrls.indexOf(uuid);
            if (index >= 0) {
                activeUrls.remove(index);
            }
        }

        processQueueByUrl();
    }

    /**
     * Mirror of processQueueById for string keys, handing each key to a ThumbnailKeyTask.
     */
    private void processQueueByUrl() {
        if (!pendingUrls.isEmpty() && activeUrls.size() < MAX_QUEUE_ITEMS) {
            boolean wifiOnly = AppGraph.instance.appInjector.getPreferences().getBoolean("download-with-wifi-only");

            // Download if allowed network
            if (AppGraph.instance.appInjector.getRemoteConfig().getBoolean("service-force-cache-thumbnails") || NetworkPolicy.getStatus(true, true, wifiOnly) == 1) {
                String u = null;

                synchronized (pendingUrls) {
                    if (!pendingUrls.isEmpty()) {
                        u = pendingUrls.remove(0);
                    }
                }

                // A null key means another thread emptied the pending list between the two checks.
                if (u != null) {
                    synchronized (activeUrls) {
                        if (activeUrls.contains(u)) return; // active
                        activeUrls.add(u);
                    }

                    AsyncTask.execute(new ThumbnailKeyTask(this, u));
                }
            }
        }
    }

    /**
     * Fills the shared entry for this id from the index file beside the image, creating the entry
     * if needed. Returns null when the image or its ".i" file is missing, or on an I/O error.
     */
    private CacheEntry loadEntryById(File file, int id) {
        if (!file.exists()) return null;

        // The index holds two big-endian longs written by DataOutputStream: lastModified, then
        // expires, both in epoch milliseconds.
        File indexFile = new File(file.getAbsolutePath() + ".i");
        if (!indexFile.exists()) return null;

        try {
            DataInputStream in = new DataInputStream(new FileInputStream(indexFile));

            CacheEntry cacheEntry;
            // Get-or-create runs under the table's lock so that concurrent loads for one id share
            // a single entry.
            synchronized (entriesById) {
                cacheEntry = entriesById.get(id);
                if (cacheEntry == null) {
                    cacheEntry = new CacheEntry();
                    entriesById.put(id, cacheEntry);
                }
            }

            // Each long is read only if bytes remain, so a short or empty index leaves that field
            // at its previous value, which is 0 for a new entry.
            if (in.available() > 0) cacheEntry.lastModified = in.readLong();
            if (in.available() > 0) cacheEntry.expires = in.readLong();

            in.close();

            return cacheEntry;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private CacheEntry loadEntryByUrl(File file, String url) {
        if (!file.exists()) return null;

        File indexFile = new File(file.getAbsolutePath() + ".i");
        if (!indexFile.exists()) return null;

        try {
            DataInputStream in = new DataInputStream(new FileInputStream(indexFile));

            CacheEntry cacheEntry;
            synchronized (entriesByUrl) {
                cacheEntry = entriesByUrl.get(url);
                if (cacheEntry == null) {
                    cacheEntry = new CacheEntry();
                    entriesByUrl.put(url, cacheEntry);
                }
            }

            if (in.available() > 0) cacheEntry.lastModified = in.readLong();
            if (in.available() > 0) cacheEntry.expires = in.readLong();

            in.close();

            return cacheEntry;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expiry time for an id, taken from memory first, then from the index file, and finally from
     * the image file's own modification time.
     */
    private long expiryById(File file, int id) {
        CacheEntry entry;
        synchronized (entriesById) {
            entry = entriesById.get(id);
        }

        if (entry == null) entry = loadEntryById(file, id);

        // Falling back to the modification time makes an image with no index count as expired at
        // any later moment, so it gets refreshed.
        if (entry == null) return file.lastModified();
        else return entry.expires;
    }

    private long expiryByUrl(File file, String url) {
        // The synchronized map makes this single get atomic without an outer lock.
        CacheEntry entry = entriesByUrl.get(url);

        if (entry == null) entry = loadEntryByUrl(file, url);

        if (entry == null) return file.lastModified();
        else return entry.expires;
    }

    /**
     * Returns what a caller should load for a chapter thumbnail: a local path when a cached file
     * is usable, otherwise the remote URL. The fast path needs an entry with lastModified above 0
     * and expires not before now; it then builds the path without touching the disk.
     */
    @Override
    public final String formatRange(int groupId, int chapterIndex) {
        // Returns null only for a non-positive group while the "build-debug" preference is set;
        // with the flag off, such ids take the normal path.
        if (groupId <= 0 && buildConfig.getBoolean("build-debug")) return null;

        CacheEntry lastModified;
        synchronized (entriesById) {
            lastModified = entriesById.get(chapterIndex);
        }
        long now = System.currentTimeMillis();

        // Example: an entry with lastModified 5000 and an expires value one second in the past
        // fails this test, so the disk path below runs.
        if (lastModified == null || lastModified.expires < now || lastModified.lastModified <= 0) {
            File file = cacheFile(groupId, chapterIndex);

            // Full miss, with nothing in memory and no file: the caller gets the server URL now,
            // and a ThumbnailSizeTask is scheduled one second later.
            if (lastModified == null && !file.exists()) {

                executor.schedule(new ThumbnailSizeTask(this, groupId, chapterIndex), 1, TimeUnit.SECONDS);

                return buildServerUrl(groupId, chapterIndex);
            } else {
                // The local path is returned even when stale, so the old image shows while
                // queueById fetches a new one.
                if (expiryById(file, chapterIndex) < now) {
                    log.e("Get thumnail from cache, but expired: " + chapterIndex);
                    queueById(groupId, chapterIndex);
                }

                return file.getAbsolutePath();
            }
        } else {
            log.d("Get thumnail from cache: " + chapterIndex);

            // The path is built by hand rather than through cacheFile, so this branch creates no
            // directories.
            if (thumbnailDir == null) {
                thumbnailDir = AppGraph.instance.appComponent.getContext().getFilesDir().getAbsolutePath() + "/thumbs/";
            }
            String path = thumbnailDir;
            path += groupId + "/" + chapterIndex;

            return path;
        }
    }

    /**
     * String-key counterpart of formatRange, using the oid endpoint, thumbs/<key> files and
     * ThumbnailUrlTask. It has no debug null return.
     */
    @Override
    public final String normalize(String uuid) {
        CacheEntry lastModified = entriesByUrl.get(uuid);
        long now = System.currentTimeMillis();

        if (lastModified == null || lastModified.expires < now || lastModified.lastModified <= 0) {

            File file = cacheFileForUrl(uuid);

            if (lastModified == null && !file.exists()) {

                executor.schedule(new ThumbnailUrlTask(this, uuid), 1, TimeUnit.SECONDS);

                return buildOidServerUrl(uuid);
            } else {
                if (expiryByUrl(file, uuid) < now) {
                    log.e("Get thumnail from cache, but expired: " + uuid);
                    queueByUrl(uuid);
                }

                return file.getAbsolutePath();
            }
        } else {
            log.d("Get thumnail from cache: " + uuid);

            if (thumbnailDir == null) {
                thumbnailDir = AppGraph.instance.appComponent.getContext().getFilesDir().getAbsolutePath() + "/thumbs/";
            }
            String path = thumbnailDir;
            path += uuid;

            return path;
        }
    }

    /**
     * Builds resize-service URLs for the given size. Returns null for a null or empty list, but an
     * empty list when every entry is skipped.
     */
    @Override
    public final List<String> slice(List<String> urls, int width, int height) {
        if (urls == null || urls.size() == 0) return null;

        List<String> normalized = new ArrayList<>();
        String endpoint = AppGraph.instance.appInjector.getRemoteConfig().getString("rofmr_image_resize_server_endpoint");

        for (String url : urls) {
            // Empty strings and strings without a dot are dropped, so the output can be shorter
            // than the input and positions no longer line up.
            if (TextUtils.isEmpty(url) || url.lastIndexOf('.') < 0) continue;

            String np = url.replaceFirst("(http)s?(://)", ""); // normalized path

            String n = endpoint + np + "/" + width + "x" + height + ".jpg";
            normalized.add(n);
        }

        return normalized;
    }

    /**
     * Runs one id download on the calling thread and ends in finishById on every path. It sends a
     * conditional GET and writes a 200 body via a temp file, then stores Last-Modified and Expires
     * in memory and in the ".i" file.
     */
    public static void downloadById(ThumbnailControllerImpl self, int chapterIndex) {
        int groupId = 0;

        boolean wifiOnly = AppGraph.instance.appInjector.getPreferences().getBoolean("download-with-wifi-only");

        if (AppGraph.instance.appInjector.getRemoteConfig().getBoolean("service-force-cache-thumbnails") || NetworkPolicy.getStatus(true, true, wifiOnly) == 1) {

            synchronized (self.pendingIds) {
                // SparseIntArray.get returns 0 for a missing key, which the next check treats like
                // a non-positive group.
                groupId = self.groupIds.get(chapterIndex);
            }

            if (groupId <= 0) {
                self.finishById(chapterIndex);
                return;
            }

            File file = cacheFile(groupId, chapterIndex);
            // Another run may have refreshed the file since this one was queued; a still-valid
            // expiry ends the task without a request.
            if (file.exists() && self.expiryById(file, chapterIndex) >= System.currentTimeMillis()) {
                // cached
                self.finishById(chapterIndex);
                return;
            }

            String url = buildServerUrl(groupId, chapterIndex);

            Map<String, String> hc = new HashMap<>();

            long lastModified = 0, remoteModified = 0, expires;
            if (file.exists()) {
                CacheEntry lastModifiedEntry;
                synchronized (self.entriesById) {
                    lastModifiedEntry = self.entriesById.get(chapterIndex);
                }

                if (lastModifiedEntry == null) {
                    lastModifiedEntry = self.loadEntryById(file, chapterIndex);
                }

                if (lastModifiedEntry == null) {
                    lastModified = file.lastModified();
                } else {
                    lastModified = lastModifiedEntry.lastModified;
                }

                // Lets the server reply without a body when nothing changed. A stored lastModified
                // of 0 sends the epoch date.
                hc.put("If-Modified-Since", HttpDate.format(new Date(lastModified)));
            }

            File tmp = new File(file.getAbsoluteFile() + ".tmp");

            try {
                HttpResponse httpResponse = self.httpClient.get(new URL(url), hc, true);
                // Any other code, such as a not-modified reply, keeps the old file and still
                // refreshes its metadata. With no old file, the task simply ends.
                if (httpResponse.code == 200) {

                    OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp));
                    try {
                        httpResponse.writeTo(out, null);
                        out.flush();
                    } finally {
                        out.close();
                    }

                    if (file.exists()) file.delete();
                    tmp.renameTo(file);

                    //first  time run.
                } else if (!file.exists()) {
                    self.finishById(chapterIndex);
                    return;
                }

                // Get the response headers
                {
                    // remoteModified stays 0 unless set here. With no header and an existing file,
                    // it is set equal to lastModified, so the entry is left unchanged.
                    if (httpResponse.header("Last-Modified") != null) {
                        Date remoteLastModifiedDate = HttpDate.parse(httpResponse.header("Last-Modified"));
                        remoteModified = remoteLastModifiedDate.getTime();
                    } else if (file.exists()) {
                        remoteModified = lastModified;
                    } else {
                        // Reached only when no file exists at this point. lastModified becomes now
                        // while remoteModified stays 0, so the step below stores 0, which
                        // formatRange treats as not fresh.
                        lastModified = System.currentTimeMillis();
                    }

                    // Example: a stored value of 1000 and a header parsed to 2000 set the entry's
                    // lastModified to 2000.
                    if (remoteModified != lastModified) {
                        synchronized (self.entriesById) {
                            CacheEntry lastModifiedEntry = self.entriesById.get(chapterIndex);
                            if (lastModifiedEntry == null) {
                                lastModifiedEntry = self.new CacheEntry();
                                self.entriesById.put(chapterIndex, lastModifiedEntry);
                            }

                            lastModifiedEntry.lastModified = remoteModified;
                        }
                    }

                    if (httpResponse.header("Expires") != null) {
                        Date remoteExpiresDate = HttpDate.parse(httpResponse.header("Expires"));
                        expires = remoteExpiresDate.getTime();
                    } else if (file.exists()) {
                        // Without an Expires header, the image lives one day from the file's
                        // modification time. Example: a file written two days ago and confirmed by
                        // a not-modified reply gets an expiry one day in the past, so it stays
                        // stale.
                        expires = file.lastModified() + AlarmManager.INTERVAL_DAY;
                    } else {
                        expires = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
                    }

                    CacheEntry lastModifiedEntry;
                    // Get-or-create again because the earlier block only runs when the
                    // modification time changed.
                    synchronized (self.entriesById) {
                        lastModifiedEntry = self.entriesById.get(chapterIndex);
                        if (lastModifiedEntry == null) {
                            lastModifiedEntry = self.new CacheEntry();
                            self.entriesById.put(chapterIndex, lastModifiedEntry);
                        }
                        lastModifiedEntry.expires = expires;

                        // The entry was just put under this same lock, so the check below always
                        // passes and the index write always runs.
                        lastModifiedEntry = self.entriesById.get(chapterIndex);
                    }

                    if (lastModifiedEntry != null) {

                        File indexFile = new File(file.getAbsolutePath() + ".i");

                        try {

                            if (!indexFile.exists()) indexFile.createNewFile();

                            // Overwrites rather than appends, so the file holds exactly the two
                            // longs that loadEntryById reads.
                            DataOutputStream out = new DataOutputStream(new FileOutputStream(indexFile, false));

                            out.writeLong(lastModifiedEntry.lastModified);
                            out.writeLong(lastModifiedEntry.expires);

                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                self.finishById(chapterIndex);

            } catch (Exception e) {
                // Any failure (URL, network, header parsing or file) drops the temp file and frees
                // the slot. The old image and its index stay as they were.
                e.printStackTrace();
                tmp.delete();
                self.finishById(chapterIndex);
            }
        } else self.finishById(chapterIndex);
    }

    /**
     * String-key counterpart of downloadById, with the same steps and the same rule of always
     * ending in finishByUrl. There is no group check.
     */
    public static void downloadByUrl(ThumbnailControllerImpl self, String uuid) {

        boolean wifiOnly = AppGraph.instance.appInjector.getPreferences().getBoolean("download-with-wifi-only");

        if (AppGraph.instance.appInjector.getRemoteConfig().getBoolean("service-force-cache-thumbnails") || NetworkPolicy.getStatus(true, true, wifiOnly) == 1) {

            File file = cacheFileForUrl(uuid);
            if (file.exists() && self.expiryByUrl(file, uuid) >= System.currentTimeMillis()) {
                // cached
                self.finishByUrl(uuid);
                return;
            }

            String url = buildOidServerUrl(uuid);

            Map<String, String> hc = new HashMap<>();

            long lastModified = 0, remoteModified = 0, expires;
            if (file.exists()) {
                CacheEntry lastModifiedEntry = self.entriesByUrl.get(uuid);

                if (lastModifiedEntry == null) {
                    lastModifiedEntry = self.loadEntryByUrl(file, uuid);
                }

                if (lastModifiedEntry == null) {
                    lastModified = file.lastModified();
                } else {
                    lastModified = lastModifiedEntry.lastModified;
                }

                hc.put("If-Modified-Since", HttpDate.format(new Date(lastModified)));
            }

            File tmp = new File(file.getAbsoluteFile() + ".tmp");

            try {
                HttpResponse httpResponse = self.httpClient.get(new URL(url), hc, true);
                if (httpResponse.code == 200) {

                    OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp));
                    try {
                        httpResponse.writeTo(out, null);
                        out.flush();
                    } finally {
                        out.close();
                    }

                    if (file.exists()) file.delete();
                    tmp.renameTo(file);

                    //first  time run.
                } else if (!file.exists()) {
                    self.finishByUrl(uuid);
                    return;
                }

                // Get the response headers
                {
                    if (httpResponse.header("Last-Modified") != null) {
                        Date remoteLastModifiedDate = HttpDate.parse(httpResponse.header("Last-Modified"));
                        remoteModified = remoteLastModifiedDate.getTime();
                    } else if (file.exists()) {
                        remoteModified = lastModified;
                    } else {
                        lastModified = System.currentTimeMillis();
                    }

                    if (remoteModified != lastModified) {
                        // Locks on the synchronized map itself so the get-then-put pair is atomic
                        // with other map calls.
                        synchronized (self.entriesByUrl) {
                            CacheEntry lastModifiedEntry = self.entriesByUrl.get(uuid);
                            if (lastModifiedEntry == null) {
                                lastModifiedEntry = self.new CacheEntry();
                                self.entriesByUrl.put(uuid, lastModifiedEntry);
                            }

                            lastModifiedEntry.lastModified = remoteModified;
                        }
                    }

                    if (httpResponse.header("Expires") != null) {
                        Date remoteExpiresDate = HttpDate.parse(httpResponse.header("Expires"));
                        expires = remoteExpiresDate.getTime();
                    } else if (file.exists()) {
                        expires = file.lastModified() + AlarmManager.INTERVAL_DAY;
                    } else {
                        expires = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
                    }

                    CacheEntry lastModifiedEntry;
                    synchronized (self.entriesByUrl) {
                        lastModifiedEntry = self.entriesByUrl.get(uuid);
                        if (lastModifiedEntry == null) {
                            lastModifiedEntry = self.new CacheEntry();
                            self.entriesByUrl.put(uuid, lastModifiedEntry);
                        }
                        lastModifiedEntry.expires = expires;
                    }

                    // Read outside the lock. No code here removes entries, so the entry put just
                    // above is still present.
                    lastModifiedEntry = self.entriesByUrl.get(uuid);

                    if (lastModifiedEntry != null) {

                        File indexFile = new File(file.getAbsolutePath() + ".i");

                        try {

                            if (!indexFile.exists()) indexFile.createNewFile();

                            DataOutputStream out = new DataOutputStream(new FileOutputStream(indexFile, false));

                            out.writeLong(lastModifiedEntry.lastModified);
                            out.writeLong(lastModifiedEntry.expires);

                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                self.finishByUrl(uuid);

            } catch (Exception e) {
                e.printStackTrace();
                tmp.delete();
                self.finishByUrl(uuid);
            }
        } else self.finishByUrl(uuid);
    }
    /**
     * Static entry point that forwards to the private queue method for callers holding the
     * controller.
     */
    public static void enqueueById(ThumbnailControllerImpl self, int groupId, int chapterIndex) {
        self.queueById(groupId, chapterIndex);
    }

    public static void enqueueByUrl(ThumbnailControllerImpl self, String uuid) {
        self.queueByUrl(uuid);
    }

    /**
     * Inner class, so static code must create it through an instance, as in self.new CacheEntry().
     * Both fields are epoch milliseconds, and 0 means unknown.
     */
    final class CacheEntry {
        long lastModified;

        long expires;

        CacheEntry() {
            lastModified = 0;
            expires = 0;
        }

        @Override
        public final String toString() {
            return "m=" + lastModified + " e=" + expires;
        }
    }
}
