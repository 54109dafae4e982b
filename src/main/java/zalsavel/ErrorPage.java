package zalsavel;

/**
 * The single page of a chapter whose pages could not be loaded: the error, and the source the
 * chapter was read from.
 */
public final class ErrorPage extends ReaderPage {
    public final int sourceId;
    public final Throwable error;

    public ErrorPage(long id, int sourceId, Throwable error, ChapterInfo chapter, int position) {
        super(id, chapter, position);
        this.sourceId = sourceId;
        this.error = error;
    }
}
