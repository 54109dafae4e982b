/*
 * Rx error consumer that casts the received value to Throwable and forwards it, with its owning
 * listener, to the static onFavoriteToggleFailed handler.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteToggleErrorCallback implements Consumer {
    private final MangaPopupMenu.MangaActionListener owner;

    public FavoriteToggleErrorCallback(MangaPopupMenu.MangaActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        MangaPopupMenu.MangaActionListener.onFavoriteToggleFailed(this.owner, (Throwable) value);
    }
}
