/*
 * Rx mapping step that logs a bookmark event as a side effect and passes on the Boolean it
 * receives unchanged, so it can sit in a chain without altering the value.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class ChapterUpdateFunction implements Function {
    private final MangaPopupMenu.MangaActionListener owner;
    private final int chapterIndex;

    @Override
    public final Object apply(Object value) {
        MangaPopupMenu.MangaActionListener owner = this.owner;
        int chapterIndex = this.chapterIndex;
        Boolean boolResult = (Boolean) value;
        
        // The source id is read from the store's current manga for chapterIndex each time apply
        // runs, not cached at construction.
        int sourceId = owner.mangaDataStore.getManga(chapterIndex).getSource().getId();
        boolean isBookmarked = boolResult.booleanValue();
        // The incoming Boolean is logged as the bookmark state, and the final argument is always
        // false here.
        FirebaseEventLogger.logMangaBookmark(sourceId, chapterIndex, isBookmarked, false);
        
        return boolResult;
    }

    public ChapterUpdateFunction(MangaPopupMenu.MangaActionListener callback, int input) {
        this.owner = callback;
        this.chapterIndex = input;
    }
}
