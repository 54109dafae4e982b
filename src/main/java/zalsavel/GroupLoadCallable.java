/*
 * A Callable that builds the favorites groups when it is invoked. It defers
 * FavoriteListPresenter.buildGroups, with the stored presenter, item list and header list, until a
 * caller runs call().
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class GroupLoadCallable implements Callable {
    private final FavoriteListPresenter presenter;
    private final List items;
    private final List headerItems;

    public GroupLoadCallable(final FavoriteListPresenter presenter, final List items, final List headerItems) {
        this.presenter = presenter;
        this.items = items;
        this.headerItems = headerItems;
    }
    
    @Override
    public final Object call() {
        // The lists are the ones given to the constructor, so any changes made to them before
        // call() runs are seen here.
        return FavoriteListPresenter.buildGroups(this.presenter, this.items, this.headerItems);
    }
}
