/*
 * Serializable holder for one manga item's display state: library flags, counts and last read
 * page; position alone is package-private rather than public.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;

public final class MangaItemState implements Serializable {
    public Manga manga;
    public boolean isFavorite;
    public boolean isDownloaded;
    public boolean isRead;
    public boolean isHidden;
    public int chapterCount, pageCount, mangaCount;
    public int lastReadPage;

    int position;
}
