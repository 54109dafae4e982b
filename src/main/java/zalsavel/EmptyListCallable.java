/*
 * Shared stateless Callable whose call returns BaseBlockList.emptyResult each time it is invoked.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class EmptyListCallable implements Callable {
    public static final EmptyListCallable INSTANCE = new EmptyListCallable();

    public EmptyListCallable() {
    }

    @Override
    public final Object call() {
        return BaseBlockList.emptyResult();
    }
}
