package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;

/**
 * A title offered as like another one (similar titles, recommendations, featured lists): enough
 * to show it in a list and to open it.
 */
public final class SimilarMangaItem implements Serializable {
    public int mangaId;
    public int sourceId;
    public String oid;
    public String name;
    public String author;
    public boolean completed;
    public int totalChapters;
    public int thumbnailId;

    public SimilarMangaItem() {
    }

    /** The title as offered from the given source. */
    public SimilarMangaItem(Manga manga, int sourceId) {
        this.mangaId = manga.getId();
        this.sourceId = sourceId;
        this.oid = manga.getOid();
        this.name = manga.getName();
        this.author = manga.getAuthor();
        this.completed = manga.completed;
        this.totalChapters = manga.getTotalChapters();
    }
}
