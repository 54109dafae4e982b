/*
 * Shared stateless Callable that yields FilteredBlockList's empty GroupResult, used when there are
 * no items.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class EmptyBlockCallable implements Callable {
    public static final EmptyBlockCallable INSTANCE = new EmptyBlockCallable();

    public EmptyBlockCallable() {
    }

    @Override
    public final Object call() {
        return FilteredBlockList.createEmptyResult();
    }
}
