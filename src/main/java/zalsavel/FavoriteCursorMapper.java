/*
 * Wraps each emitted cursor in a SourceCursorAdapter, then in a CursorGroup. The presenter's
 * mapper and item listener are read on every call, so a later replacement of either applies to the
 * next cursor.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class FavoriteCursorMapper implements Function {

    private final FavoritePresenter presenter;

    public FavoriteCursorMapper(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        FavoriteUpdateMapper cache = presenter.mapper;
        SourceCursorAdapter.ItemListener callback = presenter.itemListener;
        SourceCursorAdapter sourceCursorAdapter = new SourceCursorAdapter(cursor, cache, callback);
        return new CursorGroup(sourceCursorAdapter);
    }
}
