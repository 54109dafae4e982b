/*
 * A Callable that returns mangaSourceStore.getSource(index) from the repository manager reached
 * through Injector.instance, resolving that chain when call runs rather than at construction.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class RemoteFetchCallable implements Callable {
    private final int index;

    public RemoteFetchCallable(final int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        final int offset = this.index;
        return
                Injector.instance.component.repositoryManager().mangaSourceStore
                .getSource(offset);
    }
}
