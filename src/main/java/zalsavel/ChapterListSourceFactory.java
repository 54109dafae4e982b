/*
 * Chooses a ChapterListService by mangaId: 3 gives a paged list for the source, 7 defers to
 * createFallbackSource, and any other value gives an empty list.
 */
package zalsavel;

public class ChapterListSourceFactory {
    public final ChapterListService createSource(int mangaId, int sourceId) {
        switch (mangaId) {
            case 0:
                return new EmptyChapterList();
            case 3:
                return new PagedChapterList(sourceId);
            case 7:
                return createFallbackSource();
            default:
                return new EmptyChapterList();
        }
    }

    /**
     * Returns null here, so case 7 yields null unless a subclass overrides this method.
     */
    public ChapterListService createFallbackSource() {
        return null;
    }
}
