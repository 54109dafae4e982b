/*
 * Builds a selection row from a downloaded MangaChapter, keeping its readPosition as
 * downloadState; read is true only when that value is 21, which the view holder shows as READ.
 */
package zalsavel;

public final class DownloadChapterItem extends ChapterSelectionItem {
    int downloadState;

    public DownloadChapterItem(MangaChapter record, boolean isALl) {
        super();
        this.setMangaId(record.pageCount);
        this.setChapterId(record.chapterId);
        this.setTitle(record.title);
        this.setChecked(record.isRead);
        this.setRead(record.readPosition == 21);
        this.downloadState = record.readPosition;
        this.setRangeSelection(isALl);
    }

}
