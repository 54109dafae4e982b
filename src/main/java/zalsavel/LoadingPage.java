package zalsavel;

/**
 * The page shown before the first or after the last loaded chapter while the chapter next to it
 * is being loaded.
 */
public final class LoadingPage extends ReaderPage {
    public LoadingPage(long id, ChapterInfo chapter, int position) {
        super(id, chapter, position);
    }
}
