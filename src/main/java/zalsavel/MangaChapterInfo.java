/*
 * Package-visible holder for a manga's id, cover id, title and chapter count, read by
 * DeleteMangaViewHolder when it binds a delete row.
 */
package zalsavel;

public final class MangaChapterInfo {
    int chapterCount;
    int coverId;
    int mangaId;
    String title;

    public MangaChapterInfo(int mangaId, int coverId, String title, int chapterCount) {
        this.mangaId = mangaId;
        this.coverId = coverId;
        this.title = title;
        this.chapterCount = chapterCount;
    }
}
