/*
 * Produces a GroupResult holding the filter items that match the view's current search query.
 * loadItems chooses between an empty-result Callable and a filtering Callable and wraps the choice
 * in Observable.fromCallable. The filtering therefore runs on subscription, not when loadItems is
 * called.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import io.reactivex.Observable;

public final class FilteredBlockList extends BaseBlockList {
    public FilteredBlockList(final BlockHost.Callback<BlockHost.Item> callback) {
        super(callback);
    }

    @Override
    public final Observable<GroupResult> loadItems() {
        // A null or empty item list yields a GroupResult with a null group rather than an empty
        // holder.
        if (this.items == null || this.items.size() == 0) {
            return Observable.fromCallable((Callable<? extends GroupResult>)EmptyBlockCallable.INSTANCE);
        }
        return Observable.fromCallable((Callable<? extends GroupResult>)new BlockListCallable(this));
    }

    static GroupResult createEmptyResult() {
        return new GroupResult((MangaGroupItem)null);
    }

    // Keeps the items whose text contains the current query, ignoring case.
    static GroupResult filterItems(FilteredBlockList owner) {
        String filter = ((SearchContract.View) owner.getView()).getQuery();
        ArrayList<FilterItem> items;
        // A null or empty query passes the owner's own list through unchanged. Otherwise each item
        // is tested in order; for example, the query "Ab" matches the text "cabin".
        if (TextUtils.isEmpty(filter)) {
            items = owner.items;
        } else {
            items = new ArrayList<>();
            int i = 0;
            while (i < owner.items.size()) {
                FilterItem pg = (FilterItem)owner.items.get(i);
                if (pg.text.toLowerCase().contains(filter.toLowerCase())) {
                    items.add(pg);
                }
                ++i;
            }
        }
        return new GroupResult(new MangaGroupHolder(items));
    }
}
