/*
 * Maps a row of the MangaSource table, keyed by the source id. It holds the source's name,
 * abbreviation, language, description, status, logo, rating figures, URL and title count. Manga
 * rows refer to it through their foreign source_id. When Manga reads JSON it builds a MangaSource
 * with only the id set, so that object's other fields keep their defaults. When ORMLite reads a
 * source, its SourceCategoryMap rows are loaded with it.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

import zalsavel.SourceStatus;


/**
 * A site the titles come from (source 71 is the app's own). isComplete is set once every title of
 * the source is stored locally. Its categories are the rows of SourceCategoryMap that point to it.
 */
@DatabaseTable(tableName = MangaSource.TABLE_NAME)
public class MangaSource implements Serializable {
    public static final String TABLE_NAME = "MangaSource";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ABBR = "abbr";

    /**
     * The primary key that Manga's foreign source_id column stores, for example 71.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    @DatabaseField(columnName = COLUMN_NAME)
    private String sourceName;

    @DatabaseField(columnName = COLUMN_ABBR)
    private String abbr;

    @DatabaseField(columnName = "language")
    private String language;

    @DatabaseField(columnName = "description")
    private String description;

    /**
     * Starts as ENABLED for a new object, and is overwritten when a row is read. ORMLite stores an
     * enum by its constant name by default, which ties stored rows to those names.
     */
    @DatabaseField(columnName = "status")
    private SourceStatus status = SourceStatus.ENABLED;

    @DatabaseField(columnName = "recommended")
    public boolean recommended;

    @DatabaseField(columnName = "is_complete")
    public boolean isComplete;

    @DatabaseField(columnName = "logo")
    private String logo;

    @DatabaseField(columnName = "rate")
    private float rate;

    /** Number of ratings per star value. */
    @DatabaseField(columnName = "rate_map", dataType = DataType.SERIALIZABLE)
    private HashMap<String, Integer> rateMap;

    @DatabaseField(columnName = "url")
    private String url;

    @DatabaseField(columnName = "total_manga")
    private int totalManga;

    /**
     * Eager loading queries every SourceCategoryMap row of the source whenever the source is read,
     * including each time Manga's foreignAutoRefresh loads a title's source. ORMLite needs
     * SourceCategoryMap to have a foreign field pointing back to MangaSource.
     */
    @ForeignCollectionField(eager = true)
    private Collection<SourceCategoryMap> categoryMap;

    public MangaSource() {
    }

    /**
     * Sets only the id. Manga.readJson uses it as a foreign reference, which leaves the other
     * fields at their defaults.
     */
    public MangaSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getLanguage() {
        return language;
    }

    public String getDescription() {
        return description;
    }

    public SourceStatus getStatus() {
        return status;
    }

    public String getLogo() {
        return logo;
    }

    public float getRate() {
        return rate;
    }

    public HashMap<String, Integer> getRateMap() {
        return rateMap;
    }

    public String getUrl() {
        return url;
    }

    public int getTotalManga() {
        return totalManga;
    }

    /**
     * Null on an object built in code. After ORMLite reads the row it holds the matching
     * SourceCategoryMap rows, and it is empty when there are none.
     */
    public Collection<SourceCategoryMap> getCategoryMap() {
        return categoryMap;
    }
}
