/*
 * An RxJava consumer that passes each emitted Cursor to FavoritePresenter.refreshWithNewUpdates,
 * together with its presenter and the force flag fixed at construction.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Consumer;

final class FavoriteSummaryConsumer implements Consumer {
    private final boolean force;
    private final FavoritePresenter presenter;
    
    public FavoriteSummaryConsumer(final FavoritePresenter presenter, final boolean force) {
        this.presenter = presenter;
        this.force = force;
    }
    
    @Override
    public final void accept(final Object o) {
        FavoritePresenter.refreshWithNewUpdates(this.presenter, this.force, (Cursor)o);
    }
}
