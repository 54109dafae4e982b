/*
 * Maps one source to one category it offers, with the category's name, and is stored by ORMLite as
 * a row of its own table. Two entries compare equal when they hold the same source id and the same
 * category id. The row id and the name play no part in that test, so entries that were loaded
 * separately still land on the same map key.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One category (genre) a source offers. Used as a map key for category counts, so two entries
 * of one source and category are equal whichever load they came from.
 */
@DatabaseTable(tableName = SourceCategoryMap.TABLE_NAME)
public class SourceCategoryMap implements Serializable {
    public static final String TABLE_NAME = "SourceCategoryMap";

    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_CATEGORY_ID = "category_id";
    public static final String COLUMN_CATEGORY_NAME = "category_name";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    /**
     * Marked foreign, so the column holds only the source's id; a source read back from a query
     * may have nothing but that id filled in.
     */
    @DatabaseField(columnName = COLUMN_SOURCE_ID, foreign = true)
    private MangaSource source;

    @DatabaseField(columnName = COLUMN_CATEGORY_ID)
    private int categoryId;

    @DatabaseField(columnName = COLUMN_CATEGORY_NAME)
    private String categoryName;

    /**
     * ORMLite builds each row it reads through this no-argument constructor and then fills the
     * fields.
     */
    public SourceCategoryMap() {
    }

    public SourceCategoryMap(MangaSource source, int categoryId, String categoryName) {
        this.source = source;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SourceCategoryMap)) {
            return false;
        }
        SourceCategoryMap other = (SourceCategoryMap) o;
        // The name and the generated _id are left out, so a renamed category or an unsaved copy
        // still equals the stored row.
        return categoryId == other.categoryId && sourceId() == other.sourceId();
    }

    @Override
    public int hashCode() {
        // Built from the same two values as equals; for example, source 3 and category 7 give 31 *
        // 3 + 7 = 100.
        return 31 * sourceId() + categoryId;
    }

    private int sourceId() {
        // A missing source counts as id 0, so entries without a source are told apart by category
        // alone.
        return source != null ? source.getId() : 0;
    }
}
