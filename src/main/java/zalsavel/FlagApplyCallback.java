/*
 * Rx consumer that pairs each emitted Boolean with the chapterIndex captured at construction and
 * hands both, along with the owner, to onFavoriteByIdToggled. A non-Boolean emission fails the
 * cast.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FlagApplyCallback implements Consumer {
    private final MangaPopupMenu.MangaActionListener owner;
    private final int chapterIndex;

    public FlagApplyCallback(MangaPopupMenu.MangaActionListener owner, int chapterIndex) {
        this.owner = owner;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void accept(Object value) {
        MangaPopupMenu.MangaActionListener.onFavoriteByIdToggled(this.owner, this.chapterIndex, (Boolean) value);
    }
}
