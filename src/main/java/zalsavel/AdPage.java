package zalsavel;

/**
 * A native ad between the pages of a chapter, taken from the handler when it is shown.
 */
public final class AdPage extends ReaderPage {
    public final AdHandler adHandler;

    public AdPage(long id, AdHandler adHandler, ChapterInfo chapter, int position) {
        super(id, chapter, position);
        this.adHandler = adHandler;
    }
}
