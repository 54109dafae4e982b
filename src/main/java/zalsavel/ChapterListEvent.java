package zalsavel;

/**
 * The chapter list of a title: asked for from the reader's top bar (no title id), and posted on
 * the app's event bus when the reader has changed which chapters of the title are read.
 */
public final class ChapterListEvent extends ItemBase {
    public final int mangaId;

    public ChapterListEvent() {
        this(-1);
    }

    public ChapterListEvent(int mangaId) {
        this.mangaId = mangaId;
    }
}
