/*
 * Handles each bus event for one bound manga card. Only a FavoriteChangedEvent whose mid equals
 * the card's manga and that carries a non-null favorite flag changes anything. That flag is then
 * written into the manga model, and the card is repainted through applyColors so the heart icon
 * matches.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import io.reactivex.functions.Consumer;

final class MangaFavoriteSubscriber implements Consumer {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;
    private final TargetedManga manga;

    @Override
    public final void accept(Object o) {
        TargetedMangaStripAdapter.MangaViewHolder holder = this.holder;
        TargetedManga manga = this.manga;
        {
            FavoriteEvent rxBusEvent = (FavoriteEvent) o;
            {
                if (rxBusEvent instanceof FavoriteChangedEvent) {
                    if (manga != null) {
                        FavoriteChangedEvent favoriteChangedEvent = (FavoriteChangedEvent) rxBusEvent;
                        Boolean it = favoriteChangedEvent.isFavorite;
                        // A null flag or a different manga's mid leaves both the model and the
                        // view untouched.
                        if (rxBusEvent.mid == manga.mid && it != null) {
                            manga.isFavorite = it;
                            holder.applyColors(manga);
                        }
                    }
                }
            }
        }
    }

    public MangaFavoriteSubscriber(TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder, TargetedManga manga) {
        this.holder = mangaViewHolder;
        this.manga = manga;
    }
}
