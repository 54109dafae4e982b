/*
 * Maps one row of the Favorite table, with the manga id as the primary key. Next to that key it
 * keeps its own copies of the title's source id, oid, name and author. It is read only through
 * getters, and getStringId gives BaseEntity users the key as text.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

import zalsavel.BaseEntity;


/**
 * A title in the user's favorites, keyed by the manga id. newChapters holds the ids of chapters
 * that came out since the user last opened the title; numNewChapters is their count, kept as a
 * column for the favorites list queries.
 */
@DatabaseTable(tableName = Favorite.TABLE_NAME)
public class Favorite extends BaseEntity implements Serializable {
    public static final String TABLE_NAME = "Favorite";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_OID = "oid";
    public static final String COLUMN_MANGA_NAME = "manga_name";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_NEW_CHAPTERS = "new_chapters";
    public static final String COLUMN_NUM_NEW_CHAPTERS = "num_new_chapters";

    /**
     * Because the manga id is the primary key, saving a second Favorite for the same title through
     * createOrUpdate replaces the first. There is at most one row per title.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int mangaId;

    @DatabaseField(columnName = COLUMN_SOURCE_ID)
    private int sourceId;

    @DatabaseField(columnName = COLUMN_OID)
    private String mangaOid;

    @DatabaseField(columnName = COLUMN_MANGA_NAME)
    private String mangaName;

    @DatabaseField(columnName = COLUMN_AUTHOR)
    private String author;

    /**
     * SERIALIZABLE stores the whole list as one serialized value in a single column, so SQL cannot
     * filter on its elements.
     */
    @DatabaseField(columnName = COLUMN_NEW_CHAPTERS, dataType = DataType.SERIALIZABLE)
    private ArrayList<Integer> newChapters;

    @DatabaseField(columnName = COLUMN_NUM_NEW_CHAPTERS)
    private int numNewChapters;

    public Favorite() {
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

    public String getMangaName() {
        return mangaName;
    }

    public String getAuthor() {
        return author;
    }

    public ArrayList<Integer> getNewChapters() {
        return newChapters;
    }

    /**
     * Example: a mangaId of 512 gives "512".
     */
    @Override
    public String getStringId() {
        return String.valueOf(mangaId);
    }
}
