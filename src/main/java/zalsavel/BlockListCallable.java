/*
 * Holds one FilteredBlockList so that filterItems runs only when call is invoked.
 * FilteredBlockList.loadItems wraps it in Observable.fromCallable when items exist.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class BlockListCallable implements Callable {
    private final FilteredBlockList owner;

    public BlockListCallable(FilteredBlockList owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return FilteredBlockList.filterItems(this.owner);
    }
}
