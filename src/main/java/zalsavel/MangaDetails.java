/*
 * Reads a manga's descriptive and status values into a serializable holder once, at construction.
 * Primitive fields keep the values read then, so later changes to those values on the Manga are
 * not reflected here.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MangaDetails extends BaseMangaHolder {
    private List<? extends MangaCategoryMap> categories;
    public String categoriesStr;
    private String coverUrl;
    public String description;
    private int direction;
    private boolean flag;
    private boolean removed;

    private int rank;
    private String thumbnailUrl;
    /**
     * Tagged with the key name total_chapters for serialization that reads JsonKey.
     */
    @JsonKey(name = "total_chapters")
    private int totalChapters;

    public List<String> aliases;
    private String author;
    private boolean completed;
    public long lastUpdate;
    public String name;

    /**
     * removed and completed are read as public Manga fields and the rest through getters. The base
     * constructor has already rejected a null manga before the null check here runs.
     */
    public MangaDetails(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        this.name = manga.getName();
        this.thumbnailUrl = manga.getThumbnailUrl();
        this.coverUrl = manga.getCoverUrl();
        this.rank = manga.getRank();
        this.removed = manga.removed;
        this.author = manga.getAuthor();
        this.completed = manga.completed;
        this.direction = manga.getDirection();
        this.categories = manga.getCategories();
        this.totalChapters = manga.getTotalChapters();
        this.description = manga.getDescription();
        this.lastUpdate = manga.getLastUpdate();
        this.aliases = manga.getAliasList();
        this.flag = manga.isFlagged();
        this.categoriesStr = manga.getCategoriesStr();
    }
}
