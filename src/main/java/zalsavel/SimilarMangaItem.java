package zalsavel;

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
}
