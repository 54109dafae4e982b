/*
 * Rx error consumer that casts each error to Throwable and passes it to
 * onFavoriteByIdToggleFailed, together with the owner and the chapterIndex fixed at construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableCallback implements Consumer {
    private final MangaPopupMenu.MangaActionListener owner;
    private final int chapterIndex;

    public ThrowableCallback(MangaPopupMenu.MangaActionListener owner, int chapterIndex) {
        this.owner = owner;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void accept(Object value) {
        MangaPopupMenu.MangaActionListener.onFavoriteByIdToggleFailed(this.owner, this.chapterIndex, (Throwable) value);
    }
}
