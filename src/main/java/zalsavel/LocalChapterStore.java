package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The holder of the cloud sync of the user's library, one for the app (a Kotlin-style object:
 * INSTANCE, with static members). It keeps which titles had their reading history initialized in
 * this run and the titles' local lists of new chapters (the new_chapters of their Favorite row),
 * which the reading-history sync clears as it tells the cloud about read chapters.
 */
public final class LocalChapterStore {
    public static final LocalChapterStore INSTANCE = new LocalChapterStore();
    public static final LocalChapterStore instance = INSTANCE;

    /** The titles (by oid) whose reading history was initialized in this run. */
    public static final InitializedTitles isInitialized = new InitializedTitles();

    private static volatile boolean fullSyncDone;

    private static FavoriteSyncManager favoriteSyncManager;
    private static RecentSyncManager recentSyncManager;
    private static ReadingHistorySyncManager readingHistorySyncManager;
    private static LazyUserReadingHistorySyncManager lazyUserReadingHistorySyncManager;

    private LocalChapterStore() {
    }

    /**
     * The sync of the user's favorites with the cloud, made on first use.
     */
    public static synchronized FavoriteSyncManager getFavoriteSyncManager() {
        if (favoriteSyncManager == null) {
            favoriteSyncManager = new FavoriteSyncManager(new AppSyncServiceImpl(), new FavoriteCacheService());
        }
        return favoriteSyncManager;
    }

    /**
     * The sync of the user's recents (reading histories) with the cloud, made on first use.
     */
    public static synchronized RecentSyncManager getRecentSyncManager() {
        if (recentSyncManager == null) {
            recentSyncManager = new RecentSyncManager(new AppSyncServiceImpl(), new RecentCacheService());
        }
        return recentSyncManager;
    }

    /**
     * The per-title sync of the user's reading history (the chapters read) with the cloud, made on
     * first use.
     */
    public static synchronized ReadingHistorySyncManager getReadingHistorySyncManager() {
        if (readingHistorySyncManager == null) {
            readingHistorySyncManager = new ReadingHistorySyncManager(new AppSyncServiceImpl(), new ReadingHistoryCacheService());
        }
        return readingHistorySyncManager;
    }

    /**
     * The sync of the read chapters of every title on the device with the cloud (queued, with
     * progress), made on first use.
     */
    public static synchronized LazyUserReadingHistorySyncManager getLazyUserReadingHistorySyncManager() {
        if (lazyUserReadingHistorySyncManager == null) {
            lazyUserReadingHistorySyncManager = new LazyUserReadingHistorySyncManager(new AppSyncServiceImpl(), new ReadingHistoryCacheService());
        }
        return lazyUserReadingHistorySyncManager;
    }

    /**
     * Whether the user's full initial sync is done and syncing is allowed, as InitialSyncController
     * found it last.
     */
    public static void setFullSyncDone(boolean done) {
        fullSyncDone = done;
        // Syncing no longer allowed (signed out, or sync turned off): favorites and recents stop
        // syncing.
        if (!done && favoriteSyncManager != null) {
            favoriteSyncManager.syncEnabled = false;
        }
        if (!done && recentSyncManager != null) {
            recentSyncManager.enabled = false;
        }
        if (!done && readingHistorySyncManager != null) {
            readingHistorySyncManager.setEnabled(false);
        }
        if (!done && lazyUserReadingHistorySyncManager != null) {
            lazyUserReadingHistorySyncManager.enabled = false;
        }
    }

    /**
     * After the full initial sync, the favorites and recents sync with the cloud from now on
     * (again every 30 minutes), and the titles' reading histories as they are read.
     */
    public static void startSync() {
        if (fullSyncDone) {
            // A manager already syncing is left to its schedule: each of its completed syncs posts
            // an event that calls this again.
            FavoriteSyncManager favorites = getFavoriteSyncManager();
            if (!favorites.syncEnabled) {
                favorites.syncEnabled = true;
                favorites.syncFavorites();
            }
            RecentSyncManager recents = getRecentSyncManager();
            if (!recents.enabled) {
                recents.enabled = true;
                recents.performSync();
            }
            getReadingHistorySyncManager().setEnabled(true);
            // Every title's read chapters go to the cloud once, after the first full sync.
            LazyUserReadingHistorySyncManager readChapters = getLazyUserReadingHistorySyncManager();
            readChapters.enabled = true;
            if (!Injector.instance.keyValueStore().getBoolean("user-reading-history-lazy-sync-done")) {
                readChapters.syncReadChapters();
            }
        }
    }

    /**
     * The full reload, after the full sync: every title's reading history is initialized again on
     * its next sync, and the favorites and recents sync now (started first if they are not yet).
     */
    public static void reloadAll() {
        if (fullSyncDone) {
            isInitialized.clear();
            if (getFavoriteSyncManager().syncEnabled) {
                getFavoriteSyncManager().syncFavorites();
            }
            if (getRecentSyncManager().enabled) {
                getRecentSyncManager().performSync();
            }
            startSync();
        }
    }

    /**
     * Forgets which titles were initialized (housekeeping at start).
     */
    public static void cleanup() {
        isInitialized.clear();
    }

    /**
     * The chapters were told to the cloud (or that failed): they leave the title's local list of new
     * chapters.
     */
    public static void cleanChapterList(String mangaOid, ArrayList<String> chapterOids) {
        removeNewChapters(mangaOid, chapterOids);
    }

    /**
     * The chapters are marked cleared locally before the cloud is told: they leave the title's
     * local list of new chapters.
     */
    public static void markChaptersCleared(String mangaOid, List<String> chapterOids) {
        removeNewChapters(mangaOid, chapterOids);
    }

    private static DatabaseHelper helper() {
        return DatabaseHelperProvider.get(Injector.instance.context());
    }

    /**
     * Takes the chapters (by oid) out of the new chapters of the favorite with that oid and counts
     * its unread new chapters again.
     */
    private static synchronized void removeNewChapters(String mangaOid, List<String> chapterOids) {
        if (mangaOid == null || chapterOids == null || chapterOids.isEmpty()) {
            return;
        }
        try {
            Dao<Favorite, Integer> favorites = helper().getDao(Favorite.class);
            List<Favorite> found = favorites.queryForEq(Favorite.COLUMN_OID, new SelectArg(mangaOid));
            if (found.isEmpty() || found.get(0).getNewChapters() == null) {
                return;
            }
            Favorite favorite = found.get(0);
            List<Integer> cleared = ReadChapterStore.getInstance().getIdsForKeys(chapterOids);
            List<Integer> remaining = new ArrayList<>(favorite.getNewChapters());
            remaining.removeAll(cleared);
            write(favorite.getMangaId(), remaining);
        } catch (SQLException | IOException e) {
            throw new IllegalStateException("Cannot clear the new chapters of " + mangaOid, e);
        }
    }

    private static void write(int mangaId, List<Integer> newChapters) throws IOException {
        SQLiteDatabase db = helper().getWritableDatabase();
        int unread = 0;
        for (Integer chapterId : newChapters) {
            Cursor cursor = db.rawQuery("SELECT " + MangaChapter.COLUMN_READ + " FROM " + MangaChapter.TABLE_NAME
                    + " WHERE " + MangaChapter.COLUMN_ID + " = ?", new String[]{String.valueOf(chapterId)});
            try {
                if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                    unread++;
                }
            } finally {
                cursor.close();
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ArrayList<>(newChapters));
        out.close();
        ContentValues values = new ContentValues();
        values.put(Favorite.COLUMN_NEW_CHAPTERS, bytes.toByteArray());
        values.put(Favorite.COLUMN_NUM_NEW_CHAPTERS, unread);
        db.update(Favorite.TABLE_NAME, values, Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    /**
     * The titles whose reading history was initialized in this run, by oid.
     */
    public static final class InitializedTitles {
        private final Set<String> oids = new HashSet<>();

        InitializedTitles() {
        }

        /**
         * Whether the title was initialized; false for one never seen.
         */
        public synchronized boolean getOrDefault(String oid) {
            return oids.contains(oid);
        }

        /**
         * Marks the title initialized when subscribed; emits true.
         */
        public Observable<Boolean> initialize(final String oid) {
            return Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    synchronized (InitializedTitles.this) {
                        oids.add(oid);
                    }
                    return Boolean.TRUE;
                }
            });
        }

        synchronized void clear() {
            oids.clear();
        }
    }
}
