/*
 * One row per pair of title and category. Manga.getCategories builds these rows from the title's
 * id and each category id parsed from its categoryIds.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Links a title to one of its categories; the library is filtered by category through this table.
 */
@DatabaseTable(tableName = MangaCategoryMap.TABLE_NAME)
public class MangaCategoryMap implements Serializable {
    public static final String TABLE_NAME = "MangaCategoryMap";

    public static final String COLUMN_MANGA_ID = "manga_id";
    public static final String COLUMN_CATEGORY_ID = "category_id";

    /**
     * The database assigns this key on insert, so a map built with the two-argument constructor
     * has id 0 until it is stored.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * Both columns are indexed, so lookups work from either side.
     */
    @DatabaseField(columnName = COLUMN_MANGA_ID, index = true)
    private int mangaId;

    @DatabaseField(columnName = COLUMN_CATEGORY_ID, index = true)
    private int categoryId;

    public MangaCategoryMap() {
    }

    public MangaCategoryMap(int mangaId, int categoryId) {
        this.mangaId = mangaId;
        this.categoryId = categoryId;
    }
}
