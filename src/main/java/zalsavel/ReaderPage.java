package zalsavel;

/**
 * An item of the reader's page list: an image page, the end page of a chapter, a loading, error
 * or ad page. Its id is stable for the adapter; position is its place in its chapter.
 */
public abstract class ReaderPage {
    public final long id;
    public final ChapterInfo chapter;
    public final int position;

    protected ReaderPage(long id, ChapterInfo chapter, int position) {
        this.id = id;
        this.chapter = chapter;
        this.position = position;
    }

    public final long getId() {
        return id;
    }

    public final ChapterInfo getChapter() {
        return chapter;
    }

    public final int getPosition() {
        return position;
    }
}
