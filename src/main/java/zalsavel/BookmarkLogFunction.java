/*
 * An RxJava mapping step that reports a bookmark change for one manga to FirebaseEventLogger and
 * then passes the same Boolean on unchanged.
 */
package zalsavel;

import io.reactivex.functions.Function;

public final class BookmarkLogFunction implements Function
{
    private final MangaDataStore store;
    private final int mangaId;
    
    public BookmarkLogFunction(final MangaDataStore store, final int mangaId) {
        this.store = store;
        this.mangaId = mangaId;
    }
    
    @Override
    public final Object apply(final Object o) {
        final MangaDataStore store = this.store;
        final int mangaId = this.mangaId;
        final Boolean b = (Boolean)o;
        // The manga is looked up by id on each call to find its source id. The Boolean is unboxed
        // here, so a null value fails with a NullPointerException.
        FirebaseEventLogger.logMangaBookmark(store.getManga(mangaId).getSource().getId(), mangaId, b.booleanValue(), false);
        return b;
    }
}
