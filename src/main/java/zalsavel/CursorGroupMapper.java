/*
 * An RxJava mapping step that turns each emitted Cursor into a source group by passing it,
 * together with the stored presenter, to FavoriteSourcesPresenter.toSourceGroup.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorGroupMapper implements Function {
    private final FavoriteSourcesPresenter presenter;
    
    public CursorGroupMapper(final FavoriteSourcesPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final Object apply(final Object o) {
        return FavoriteSourcesPresenter.toSourceGroup(this.presenter, (Cursor)o);
    }
}
