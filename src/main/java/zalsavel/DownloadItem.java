/*
 * Wraps a MangaChapter as a MangaRecord. The chapter constructor leaves dirty true, while the
 * empty one clears it.
 */
package zalsavel;

public final class DownloadItem implements MangaRecord {

    public MangaChapter content;

    public DownloadItem(MangaChapter mangaChapter) {
        content = mangaChapter;
    }

    boolean dirty = true;

    public DownloadItem() {
        dirty = false;
    }

    @Override
    public int getChapterId() {
        // With no chapter attached, the id falls back to 0.
        if (content == null)
            return 0;
        return content.chapterId;
    }
}
