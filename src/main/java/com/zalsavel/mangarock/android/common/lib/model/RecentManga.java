/*
 * Maps one row per title in the RecentManga table, keyed by the manga id. The row holds the
 * title's source, name and oid, plus the chapter, chapter name and page last read and when that
 * was. Because the key is the manga id, saving a newer position with createOrUpdate replaces the
 * old row instead of adding one.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The last place read in one title: one row per title, keyed by the manga id. readTime is in
 * epoch milliseconds. The recents cursors read these columns by name.
 */
@DatabaseTable(tableName = RecentManga.TABLE_NAME)
public class RecentManga implements Serializable {
    public static final String TABLE_NAME = "RecentManga";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_MANGA_NAME = "manga_name";
    public static final String COLUMN_OID = "oid";
    public static final String COLUMN_CHAP_ID = "chap_id";
    public static final String COLUMN_CHAP_NAME = "chap_name";
    public static final String COLUMN_CURRENT_PAGE = "current_page";
    public static final String COLUMN_READ_TIME = "read_time";

    /**
     * The primary key, so each title has at most one recent entry.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int mangaId;

    @DatabaseField(columnName = COLUMN_SOURCE_ID)
    private int sourceId;

    @DatabaseField(columnName = COLUMN_MANGA_NAME)
    private String mangaName;

    @DatabaseField(columnName = COLUMN_OID)
    private String mangaOid;

    @DatabaseField(columnName = COLUMN_CHAP_ID)
    private int chapId;

    @DatabaseField(columnName = COLUMN_CHAP_NAME)
    private String chapName;

    /**
     * The page within the chapter given by chapId, not a count across the whole title.
     */
    @DatabaseField(columnName = COLUMN_CURRENT_PAGE)
    private int currentPage;

    /**
     * Indexed so that queries which sort or filter the recents by time can use the index.
     */
    @DatabaseField(columnName = COLUMN_READ_TIME, index = true)
    private long readTime;

    public RecentManga() {
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getMangaOid() {
        return mangaOid;
    }

    public int getChapId() {
        return chapId;
    }

    public String getChapName() {
        return chapName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public long getReadTime() {
        return readTime;
    }
}
