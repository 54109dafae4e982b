/*
 * An RxJava mapping step that turns each emitted Cursor into the result of the presenter's
 * mapSelection for one fixed selection predicate.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class SelectionCursorMapper implements Function {
    private final FavoriteListPresenter presenter;
    private final FavoriteSelection.SelectionPredicate selection;
    
    public SelectionCursorMapper(final FavoriteListPresenter presenter, final FavoriteSelection.SelectionPredicate selection) {
        this.presenter = presenter;
        this.selection = selection;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Any Throwable from mapSelection, checked exceptions included, is thrown again as is,
        // without being wrapped. Downstream error handlers therefore receive the original
        // exception type.
        try {
            return this.presenter.mapSelection(this.selection, (Cursor)o);
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
