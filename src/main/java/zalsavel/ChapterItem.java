/*
 * Mutable record for one chapter row that ChapterViewHolder reads when binding; getChapterId
 * exposes chapterId through the record interface.
 */
package zalsavel;

public final class ChapterItem implements MangaRecord {
    public int chapterNumber;
    public int chapterId;
    public boolean isNewChapter;
    public boolean isRead;
    public String chapterName;
    public String sourceName;
    public boolean hasWarning;
    /** The chapter's object id on the server, when the list gives it. */
    public String oid;

    /**
     * Sets every field except oid, which stays null until assigned directly; note that hasWarning
     * comes before sourceName here.
     */
    public ChapterItem(int chapterNumber, int chapterId, boolean isNewChapter, boolean isRead, String chapterName, boolean hasWarning, String sourceName) {
        this.chapterNumber = chapterNumber;
        this.chapterId = chapterId;
        this.isNewChapter = isNewChapter;
        this.isRead = isRead;
        this.chapterName = chapterName;
        this.hasWarning = hasWarning;
        this.sourceName = sourceName;
    }

    @Override
    public final int getChapterId() {
        return this.chapterId;
    }
}
