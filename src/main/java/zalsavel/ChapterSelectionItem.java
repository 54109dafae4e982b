/*
 * Row model for a chapter in a selection list, holding the manga and chapter ids, the checked and
 * read flags, the title, whether the list uses range selection, and the row position.
 */
package zalsavel;

public class ChapterSelectionItem implements MangaRecord {
    public int mangaId;
    public int chapterId;
    public boolean checked;
    public boolean read;
    public boolean rangeSelection;
    public String title;

    /**
     * Not set by either constructor; DownloadChapterViewHolder.bind writes the adapter position
     * here so that a later click can report it.
     */
    public int position;

    public ChapterSelectionItem() {
    }

    public ChapterSelectionItem(int mangaId, int chapterId, boolean checked, boolean read, String title, boolean rangeSelection) {
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.checked = checked;
        this.read = read;
        this.title = title;
        this.rangeSelection = rangeSelection;
    }

    @Override
    public final int getChapterId() {
        return this.chapterId;
    }

    public final void setTitle(String name) {
        this.title = name;
    }

    public final void setChapterId(int id) {
        this.chapterId = id;
    }

    public final void setRead(boolean b) {
        this.read = b;
    }

    public final void setChecked(boolean b) {
        this.checked = b;
    }

    public final void setMangaId(int id) {
        this.mangaId = id;
    }

    public final void setRangeSelection(boolean b) {
        this.rangeSelection = b;
    }
}
