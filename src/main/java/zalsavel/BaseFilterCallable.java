/*
 * Wraps one BaseBlockList so that BaseBlockList.buildResult runs only when call is invoked, not at
 * construction.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class BaseFilterCallable implements Callable {
    private final BaseBlockList owner;

    public BaseFilterCallable(final BaseBlockList owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return BaseBlockList.buildResult(this.owner);
    }
}
