/*
 * An RxJava consumer that hands each emitted Cursor of new updates to
 * FavoritePresenter.onNewUpdatesLoaded for the presenter it was built with.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Consumer;

final class FavoriteCursorConsumer implements Consumer {
    private final FavoritePresenter presenter;
    
    public FavoriteCursorConsumer(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(final Object o) {
        FavoritePresenter.onNewUpdatesLoaded(this.presenter, (Cursor)o);
    }
}
