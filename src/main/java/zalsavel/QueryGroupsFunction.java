/*
 * An RxJava mapping step that turns each emitted Cursor into groups. It calls
 * FavoriteListPresenter.queryGroups with the stored presenter, item list and header list.
 */
package zalsavel;

import android.database.Cursor;

import java.util.List;
import io.reactivex.functions.Function;

final class QueryGroupsFunction implements Function {
    private final FavoriteListPresenter presenter;
    private final List items;
    private final List headerItems;
    
    public QueryGroupsFunction(final FavoriteListPresenter presenter, final List items, final List headerItems) {
        this.presenter = presenter;
        this.items = items;
        this.headerItems = headerItems;
    }
    
    @Override
    public final Object apply(final Object o) {
        // The same two list references are passed on every emission, so results from successive
        // cursors go into the same lists.
        return FavoriteListPresenter.queryGroups(this.presenter, this.items, this.headerItems, (Cursor)o);
    }
}
