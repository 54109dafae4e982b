package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * The favorites list as the favorites screens read it: cursors over the Favorite table joined with
 * the title's source, last read time and last update, the titles with new chapters, the update
 * check, and removal. Every value goes to SQLite as a parameter.
 */
public final class FavoriteStore {
    private static final Logger LOG = Logger.builder().tag("FavoriteStore").build();

    /** Preference keeping when the new chapters of the favorites were last counted (epoch ms). */
    static final String KEY_LAST_SYNC = "favorites-last-sync";

    /** Sort codes of the favorites list. */
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_LAST_READ = 2;
    public static final int SORT_BY_LATEST_UPDATE = 3;

    private static FavoriteStore instance;

    public static synchronized FavoriteStore getInstance() {
        if (instance == null) {
            instance = new FavoriteStore();
        }
        return instance;
    }

    public FavoriteStore() {
    }

    /**
     * The favorites, one row per title: _id, source_id, oid, manga_name, author, num_new_chapters,
     * sourceName, abbr, read_time, last_update and last_sync. Grouped by source, the rows of a source
     * come together (sources by name). filter, when given, is the source ids to keep, joined by ','.
     * newUpdatesOnly keeps the titles that have new chapters.
     */
    public Flowable<Cursor> queryFavorites(final int sortBy, final boolean groupBySources, final String filter, final boolean newUpdatesOnly) {
        return Flowable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return query(sortBy, groupBySources, filter, newUpdatesOnly);
            }
        });
    }

    /**
     * The favorites that have new chapters, most new chapters first.
     */
    public Flowable<Cursor> queryNewUpdates(final String filter) {
        return Flowable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return query(-1, false, filter, true);
            }
        });
    }

    /**
     * Counts again the new chapters of every favorite: the chapters the title got since the user
     * last opened it that are still unread. Emits whether any count changed.
     */
    public Flowable<Boolean> checkUpdates() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return countNewChapters();
            }
        });
    }

    /**
     * Removes the titles from the favorites. Emits true once they are gone.
     */
    public Observable<Boolean> removeFavorites(final Collection<Integer> mangaIds) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (mangaIds != null) {
                    for (Integer mangaId : mangaIds) {
                        followTopic(mangaId, false);
                        delete(mangaId);
                    }
                }
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The titles' new chapters are marked as seen: they leave the new updates. Emits true once done.
     */
    public Observable<Boolean> clearNewUpdates(final Collection<Integer> mangaIds) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                values.putNull(Favorite.COLUMN_NEW_CHAPTERS);
                values.put(Favorite.COLUMN_NUM_NEW_CHAPTERS, 0);
                for (Integer mangaId : mangaIds) {
                    db().update(Favorite.TABLE_NAME, values, Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
                }
                return Boolean.TRUE;
            }
        });
    }

    /**
     * Makes the title a favorite (from its row in the title table), or stops it being one. Emits the
     * new state.
     */
    public Flowable<Boolean> setFavorite(final int mangaId, final boolean favorite) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (!favorite) {
                    followTopic(mangaId, false);
                    delete(mangaId);
                    return Boolean.FALSE;
                }
                addFavorite(mangaId);
                followTopic(mangaId, true);
                return Boolean.TRUE;
            }
        });
    }

    /**
     * The heart of a title was tapped: the title stops being a favorite if it was one, and becomes
     * one otherwise. Emits the new state.
     */
    public Flowable<Boolean> observeFavorite(final int mangaId) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setFavorite(mangaId, !isFavorite(mangaId)).blockingFirst();
            }
        });
    }

    public boolean isFavorite(int mangaId) {
        Cursor cursor = db().rawQuery("SELECT 1 FROM " + Favorite.TABLE_NAME + " WHERE " + Favorite.COLUMN_ID + " = ?",
                new String[]{String.valueOf(mangaId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void addFavorite(int mangaId) {
        ContentValues values = new ContentValues();
        values.put(Favorite.COLUMN_ID, mangaId);
        Cursor cursor = db().rawQuery("SELECT " + Manga.COLUMN_SOURCE_ID + ", " + Manga.COLUMN_OID + ", " + Manga.COLUMN_NAME
                + ", " + Manga.COLUMN_AUTHOR + " FROM " + Manga.TABLE_NAME + " WHERE " + Manga.COLUMN_ID + " = ?",
                new String[]{String.valueOf(mangaId)});
        try {
            if (cursor.moveToFirst()) {
                values.put(Favorite.COLUMN_SOURCE_ID, cursor.getInt(0));
                values.put(Favorite.COLUMN_OID, cursor.getString(1));
                values.put(Favorite.COLUMN_MANGA_NAME, cursor.getString(2));
                values.put(Favorite.COLUMN_AUTHOR, cursor.getString(3));
            }
        } finally {
            cursor.close();
        }
        values.put(Favorite.COLUMN_NUM_NEW_CHAPTERS, 0);
        db().insertWithOnConflict(Favorite.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    Cursor query(int sortBy, boolean groupBySources, String filter, boolean newUpdatesOnly) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT f." + Favorite.COLUMN_ID + ", f." + Favorite.COLUMN_SOURCE_ID
                + ", f." + Favorite.COLUMN_OID + ", f." + Favorite.COLUMN_MANGA_NAME + ", f." + Favorite.COLUMN_AUTHOR
                + ", f." + Favorite.COLUMN_NUM_NEW_CHAPTERS
                + ", s." + MangaSource.COLUMN_NAME + " AS sourceName, s." + MangaSource.COLUMN_ABBR + " AS abbr"
                + ", r." + RecentManga.COLUMN_READ_TIME + " AS read_time, m." + Manga.COLUMN_LAST_UPDATE + " AS last_update"
                + ", ? AS last_sync"
                + " FROM " + Favorite.TABLE_NAME + " f"
                + " LEFT JOIN " + MangaSource.TABLE_NAME + " s ON s." + MangaSource.COLUMN_ID + " = f." + Favorite.COLUMN_SOURCE_ID
                + " LEFT JOIN " + RecentManga.TABLE_NAME + " r ON r." + RecentManga.COLUMN_ID + " = f." + Favorite.COLUMN_ID
                + " LEFT JOIN " + Manga.TABLE_NAME + " m ON m." + Manga.COLUMN_ID + " = f." + Favorite.COLUMN_ID
                + " WHERE 1 = 1");
        args.add(String.valueOf(AppPreferences.getLong(KEY_LAST_SYNC, 0L)));
        if (!TextUtils.isEmpty(filter)) {
            String[] sourceIds = filter.split(",");
            sql.append(" AND f.").append(Favorite.COLUMN_SOURCE_ID).append(" IN (");
            for (int i = 0; i < sourceIds.length; i++) {
                sql.append(i == 0 ? "?" : ", ?");
                args.add(sourceIds[i].trim());
            }
            sql.append(")");
        }
        if (newUpdatesOnly) {
            sql.append(" AND f.").append(Favorite.COLUMN_NUM_NEW_CHAPTERS).append(" > 0");
        }
        sql.append(" ORDER BY ");
        if (groupBySources) {
            sql.append("sourceName COLLATE NOCASE, f.").append(Favorite.COLUMN_SOURCE_ID).append(", ");
        }
        switch (sortBy) {
            case SORT_BY_LAST_READ:
                sql.append("IFNULL(read_time, 0) DESC, ");
                break;
            case SORT_BY_LATEST_UPDATE:
                sql.append("IFNULL(last_update, 0) DESC, ");
                break;
            case -1:
                sql.append("f.").append(Favorite.COLUMN_NUM_NEW_CHAPTERS).append(" DESC, ");
                break;
            default:
                break;
        }
        sql.append("f.").append(Favorite.COLUMN_MANGA_NAME).append(" COLLATE NOCASE");
        Cursor cursor = db().rawQuery(sql.toString(), args.toArray(new String[0]));
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }

    boolean countNewChapters() {
        boolean changed = false;
        SQLiteDatabase db = db();
        Cursor favorites = db.rawQuery("SELECT " + Favorite.COLUMN_ID + ", " + Favorite.COLUMN_NEW_CHAPTERS + ", "
                + Favorite.COLUMN_NUM_NEW_CHAPTERS + " FROM " + Favorite.TABLE_NAME, null);
        try {
            while (favorites.moveToNext()) {
                int mangaId = favorites.getInt(0);
                List<Integer> newChapters = readIds(favorites.getBlob(1));
                int count = 0;
                for (Integer chapterId : newChapters) {
                    Cursor chapter = db.rawQuery("SELECT " + MangaChapter.COLUMN_READ + " FROM " + MangaChapter.TABLE_NAME
                            + " WHERE " + MangaChapter.COLUMN_ID + " = ?", new String[]{String.valueOf(chapterId)});
                    try {
                        if (!chapter.moveToFirst() || chapter.getInt(0) == 0) {
                            count++;
                        }
                    } finally {
                        chapter.close();
                    }
                }
                if (count != favorites.getInt(2)) {
                    ContentValues values = new ContentValues();
                    values.put(Favorite.COLUMN_NUM_NEW_CHAPTERS, count);
                    db.update(Favorite.TABLE_NAME, values, Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
                    changed = true;
                }
            }
        } finally {
            favorites.close();
        }
        AppPreferences.putLong(KEY_LAST_SYNC, System.currentTimeMillis());
        return changed;
    }

    /**
     * The chapter ids kept in the new_chapters column (a serialized list), or none.
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> readIds(byte[] blob) {
        if (blob == null || blob.length == 0) {
            return new ArrayList<>();
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob));
            try {
                Object value = in.readObject();
                return value instanceof List ? (List<Integer>) value : new ArrayList<Integer>();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The device's push subscriptions follow the favorites: each favorite title is a push topic,
     * its oid. Read while the title is still a favorite; a title without an oid has no topic.
     */
    private void followTopic(int mangaId, boolean follow) {
        Cursor cursor = db().rawQuery("SELECT " + Favorite.COLUMN_OID + " FROM " + Favorite.TABLE_NAME + " WHERE "
                + Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
        String oid;
        try {
            oid = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
        if (TextUtils.isEmpty(oid)) {
            return;
        }
        List<String> topics = Collections.singletonList(oid);
        PushSubscriptionManager manager = PushServices.subscriptionManager();
        (follow ? manager.subscribeTopicsAsync(topics) : manager.unsubscribeTopicsAsync(topics))
                .subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.exception(error, "push topic of a favorite");
                    }
                });
    }

    private void delete(int mangaId) {
        db().delete(Favorite.TABLE_NAME, Favorite.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    private SQLiteDatabase db() {
        return DatabaseHelperProvider.get(Injector.instance.context()).getWritableDatabase();
    }
}
