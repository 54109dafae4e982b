package zalsavel;

public final class MangaChapterInfo {
    int chapterCount;
    int coverId;
    int mangaId;
    String title;

    /**
     * Argument order is mangaId, coverId, title, chapterCount.
     */
    public MangaChapterInfo(int i, int i2, String str, int i3) {
        mangaId = i;
        coverId = i2;
        title = str;
        chapterCount = i3;
    }
}
