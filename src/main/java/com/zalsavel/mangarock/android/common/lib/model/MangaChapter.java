package com.zalsavel.mangarock.android.common.lib.model;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A chapter of a title. The chapter list cursors read its columns by name: _id, title, read.
 * order is the chapter's position in the title, counted from the first chapter.
 */
@DatabaseTable(tableName = MangaChapter.TABLE_NAME)
public class MangaChapter implements Serializable {
    public static final String TABLE_NAME = "MangaChapter";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MANGA_ID = "manga_id";
    public static final String COLUMN_OID = "oid";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_NUM_PAGES = "num_pages";
    public static final String COLUMN_ORDER = "chapter_order";
    public static final String COLUMN_PROGRESS = "progress";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    @DatabaseField(columnName = COLUMN_MANGA_ID, index = true)
    private int mangaId;

    @DatabaseField(columnName = COLUMN_OID)
    private String oid;

    @DatabaseField(columnName = COLUMN_TITLE)
    public String name;

    @DatabaseField(columnName = COLUMN_READ)
    public boolean isRead;

    @DatabaseField(columnName = COLUMN_NUM_PAGES)
    private int numPages;

    @DatabaseField(columnName = COLUMN_ORDER)
    private int order;

    /** The last page read in the chapter. */
    @DatabaseField(columnName = COLUMN_PROGRESS)
    private int progress;

    public MangaChapter() {
    }

    public int getId() {
        return id;
    }

    public String getOid() {
        return oid;
    }

    public String getTitle() {
        return name;
    }

    public int getNumPages() {
        return numPages;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Fills this chapter from the cursor's current row of the chapter table and returns it.
     */
    public MangaChapter fromCursor(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID));
        mangaId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MANGA_ID));
        oid = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_OID));
        name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE));
        isRead = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_READ)) == 1;
        numPages = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NUM_PAGES));
        order = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ORDER));
        progress = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROGRESS));
        return this;
    }
}
