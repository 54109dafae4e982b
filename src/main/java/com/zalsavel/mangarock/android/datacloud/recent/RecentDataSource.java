package com.zalsavel.mangarock.android.datacloud.recent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.sql.SQLException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import zalsavel.DatabaseHelperProvider;
import zalsavel.Injector;

/**
 * The user's reading history as stored in the RecentManga table: one row per title, the last
 * chapter and page read and when. Every value goes to SQLite as a parameter.
 */
public final class RecentDataSource {
    private static RecentDataSource instance;

    public static synchronized RecentDataSource getInstance() {
        if (instance == null) {
            instance = new RecentDataSource();
        }
        return instance;
    }

    private RecentDataSource() {
    }

    /**
     * The titles read, latest first: _id, source_id, manga_name, oid, chap_id, chap_name,
     * current_page and read_time. filter, when given, is the source ids to keep, joined by ','.
     */
    public Flowable<Cursor> queryRecent(final String filter) {
        return Flowable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return query(filter);
            }
        });
    }

    /**
     * Takes the titles out of the history. Emits true once they are gone.
     */
    public Flowable<Boolean> removeRecent(final Collection<Integer> mangaIds) {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Integer mangaId : mangaIds) {
                    db().delete(RecentManga.TABLE_NAME, RecentManga.COLUMN_ID + " = ?", new String[]{String.valueOf(mangaId)});
                }
                return Boolean.TRUE;
            }
        });
    }

    Cursor query(String filter) {
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT " + RecentManga.COLUMN_ID + ", " + RecentManga.COLUMN_SOURCE_ID + ", "
                + RecentManga.COLUMN_MANGA_NAME + ", " + RecentManga.COLUMN_OID + ", " + RecentManga.COLUMN_CHAP_ID + ", "
                + RecentManga.COLUMN_CHAP_NAME + ", " + RecentManga.COLUMN_CURRENT_PAGE + ", " + RecentManga.COLUMN_READ_TIME
                + " FROM " + RecentManga.TABLE_NAME);
        if (!TextUtils.isEmpty(filter)) {
            String[] sourceIds = filter.split(",");
            sql.append(" WHERE ").append(RecentManga.COLUMN_SOURCE_ID).append(" IN (");
            for (int i = 0; i < sourceIds.length; i++) {
                sql.append(i == 0 ? "?" : ", ?");
                args.add(sourceIds[i].trim());
            }
            sql.append(")");
        }
        sql.append(" ORDER BY ").append(RecentManga.COLUMN_READ_TIME).append(" DESC");
        Cursor cursor = db().rawQuery(sql.toString(), args.toArray(new String[0]));
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }

    private SQLiteDatabase db() {
        return DatabaseHelperProvider.get(Injector.instance.context()).getWritableDatabase();
    }

    /**
     * The records of the cursor's rows, in its order; the cursor is closed.
     */
    public static List<RecentManga> readCursor(RecentDataSource owner, Cursor cursor) {
        List<RecentManga> records = new ArrayList<>();
        try {
            int idColumn = cursor.getColumnIndex(RecentManga.COLUMN_ID);
            while (cursor.moveToNext()) {
                RecentManga record = owner.dao().queryForId(cursor.getInt(idColumn));
                if (record != null) {
                    records.add(record);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read the reading history", e);
        } finally {
            cursor.close();
        }
        return records;
    }

    Dao<RecentManga, Integer> dao() throws SQLException {
        return DatabaseHelperProvider.get(Injector.instance.context()).getDao(RecentManga.class);
    }
}
