/*
 * Reacts to a tap on a manga card's favorite button by subscribing to the favorite repository's
 * stream for that manga's id. Each emitted value goes to FavoriteToggleConsumer along with the
 * holder and manga, and any error goes to FavoriteToggleErrorHandler, which reports it against the
 * same card.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;

final class FavoriteToggleClickListener implements View.OnClickListener {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;
    private final TargetedManga manga;

    @Override
    public final void onClick(View it) {
        TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder = this.holder;
        TargetedManga item = this.manga;
        {
            Flowable<Boolean> observable = Injector.instance.component.getRepositories().favoriteRepository.observeFavorite(item.mid);
            // Every tap starts a separate subscription with unbounded demand (REQUEST_MAX) and no
            // completion work.
            observable.compose(RxComposerHolder.get())
                .subscribe(new FavoriteToggleConsumer(mangaViewHolder, item),
                    new FavoriteToggleErrorHandler(mangaViewHolder),
                    Functions.EMPTY_ACTION,
                    Functions.REQUEST_MAX);
        }
    }

    public FavoriteToggleClickListener(TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder, TargetedManga manga) {
        this.holder = mangaViewHolder;
        this.manga = manga;
    }
}
