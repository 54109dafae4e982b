package com.zalsavel.mangarock.android.common.lib.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zalsavel.MetaItem;


/**
 * A title (series) of one source. It is both a row of the Manga table and a "serie" object of the
 * meta service. lastUpdate is in epoch seconds. categoryIds holds the category ids joined by ';'
 * ("3;7;12"), categoriesStr their names for display.
 */
@DatabaseTable(tableName = Manga.TABLE_NAME)
public class Manga extends MetaItem {
    public static final String TABLE_NAME = "Manga";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_OID = "oid";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_LAST_UPDATE = "last_update";
    public static final String COLUMN_CATEGORIES = "categories";
    public static final String COLUMN_RANK = "rank";
    public static final String COLUMN_TOTAL_CHAPTERS = "total_chapters";
    public static final String COLUMN_COMPLETED = "completed";
    public static final String COLUMN_REMOVED = "removed";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    @DatabaseField(columnName = COLUMN_SOURCE_ID, foreign = true, foreignAutoRefresh = true)
    private MangaSource source;

    @DatabaseField(columnName = COLUMN_NAME)
    private String name;

    @DatabaseField(columnName = COLUMN_AUTHOR)
    private String author;

    @DatabaseField(columnName = "alias", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> aliases;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "thumbnail")
    private String thumbnailUrl;

    @DatabaseField(columnName = "cover")
    private String coverUrl;

    /** The cover's colours as a JSON object string. */
    @DatabaseField(columnName = "cover_extra")
    private String coverExtra;

    @DatabaseField(columnName = COLUMN_RANK)
    private int rank;

    @DatabaseField(columnName = "direction")
    private int direction;

    @DatabaseField(columnName = COLUMN_COMPLETED)
    public boolean completed;

    @DatabaseField(columnName = COLUMN_REMOVED)
    public boolean removed;

    @DatabaseField(columnName = "flagged")
    private boolean flagged;

    @DatabaseField(columnName = COLUMN_TOTAL_CHAPTERS)
    private int totalChapters;

    @DatabaseField(columnName = COLUMN_LAST_UPDATE)
    private long lastUpdate;

    @DatabaseField(columnName = COLUMN_CATEGORIES)
    private String categoryIds;

    @DatabaseField(columnName = "categories_str")
    private String categoriesStr;

    @DatabaseField(columnName = "key_genres", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> keyGenreIds;

    @DatabaseField(columnName = "artworks", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> artworkUrls;

    @DatabaseField(columnName = "snapshots", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> snapshotUrls;

    /** The release schedule as a JSON string. */
    @DatabaseField(columnName = "release_frequency")
    private String releaseFrequency;

    /** The matching series of source 71 for a title of another source. */
    @DatabaseField(columnName = "mrs_series")
    private String mrsSeriesOid;

    @DatabaseField(columnName = "mrs_series_mid")
    private int mrsSeriesMid;

    /** Set while the title is a favorite, null otherwise; not a column. */
    public Favorite favorite;

    /** The plot points of the title's summary section, shown as bullets; not a column. */
    public List<String> plotPointList;

    /**
     * Filled by the title's related-series section: each related title's oid with how it is
     * related ("Sequel", "Spin-off" ...); not a column.
     */
    public Map<String, String> relatedSeries;

    /** Filled by the title's same-author section: the oids of the author's other titles; not a column. */
    public List<String> sameAuthorOids;

    /** Filled by the title's feature-collections section: the oids of the collections it is in; not a column. */
    public List<String> collectionOids;

    public Manga() {
    }

    public int getId() {
        return id;
    }

    public MangaSource getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public List<String> getAliasList() {
        return aliases;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverExtra() {
        return coverExtra;
    }

    public int getRank() {
        return rank;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public String getCategoriesStr() {
        return categoriesStr;
    }

    /**
     * One map entry per id in categoryIds; empty when there are none. An entry is the id or the
     * category's oid, the id after the last '-' ("mrs-genre-3").
     */
    public List<MangaCategoryMap> getCategories() {
        List<MangaCategoryMap> maps = new ArrayList<>();
        if (categoryIds != null && !categoryIds.isEmpty()) {
            for (String categoryId : categoryIds.split(";")) {
                if (!categoryId.isEmpty()) {
                    maps.add(new MangaCategoryMap(id, Integer.parseInt(categoryId.substring(categoryId.lastIndexOf('-') + 1))));
                }
            }
        }
        return maps;
    }

    public List<String> getKeyGenreIds() {
        return keyGenreIds;
    }

    public List<String> getArtworkUrls() {
        return artworkUrls;
    }

    public List<String> getSnapshotUrls() {
        return snapshotUrls;
    }

    public String getReleaseFrequency() {
        return releaseFrequency;
    }

    public String getMrsSeriesOid() {
        return mrsSeriesOid;
    }

    public int getMrsSeriesMid() {
        return mrsSeriesMid;
    }

    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
    }

    /**
     * Reads the keys the app itself hands on for a title (see NativeMangaDataManagerBridge):
     * mid, msid, name, author, alias, description, thumbnail, cover, extra, rank, direction,
     * completed, removed, total_chapters, last_update, categories, rich_categories, artworks,
     * snapshots, release_frequency, mrs_series, mrs_series_mid; and the related_series (oid to how
     * it is related) and same_author (oids) sections.
     */
    @Override
    protected void readJson(JSONObject json) throws JSONException {
        id = json.optInt("mid");
        if (json.has("msid")) {
            source = new MangaSource(json.getInt("msid"));
        }
        name = json.optString("name", null);
        author = json.optString("author", null);
        aliases = strings(json.optJSONArray("alias"));
        description = json.optString("description", null);
        thumbnailUrl = json.optString("thumbnail", null);
        coverUrl = json.optString("cover", null);
        JSONObject extra = json.optJSONObject("extra");
        coverExtra = extra != null ? extra.toString() : null;
        rank = json.optInt("rank");
        direction = json.optInt("direction");
        completed = json.optBoolean("completed");
        removed = json.optBoolean("removed");
        totalChapters = json.optInt("total_chapters");
        lastUpdate = json.optLong("last_update");
        List<String> categories = strings(json.optJSONArray("categories"));
        categoryIds = categories != null ? TextUtils.join(";", categories) : null;
        keyGenreIds = strings(json.optJSONArray("rich_categories"));
        artworkUrls = strings(json.optJSONArray("artworks"));
        snapshotUrls = strings(json.optJSONArray("snapshots"));
        Object frequency = json.opt("release_frequency");
        releaseFrequency = frequency != null && frequency != JSONObject.NULL ? frequency.toString() : null;
        mrsSeriesOid = json.optString("mrs_series", null);
        mrsSeriesMid = json.optInt("mrs_series_mid");
        // The sections' members are named as MangaSection's JSON names.
        JSONObject related = json.optJSONObject("related_series");
        if (related != null) {
            relatedSeries = new LinkedHashMap<>();
            for (Iterator<String> oids = related.keys(); oids.hasNext(); ) {
                String oid = oids.next();
                relatedSeries.put(oid, related.getString(oid));
            }
        }
        sameAuthorOids = strings(json.optJSONArray("same_author"));
    }

    private static ArrayList<String> strings(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
