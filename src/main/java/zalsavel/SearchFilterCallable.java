package zalsavel;

import java.util.concurrent.Callable;

/**
 * Runs BaseSearchBlocks.collectResult for the owner only when call() is invoked.
 */
final class SearchFilterCallable implements Callable {
    private final BaseSearchBlocks owner;

    public SearchFilterCallable(final BaseSearchBlocks owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return BaseSearchBlocks.collectResult(this.owner);
    }
}
