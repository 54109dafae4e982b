/*
 * Defers FlagRepository.setGroupFlag for a captured repository and flag until call runs; call
 * declares no checked exception, so setGroupFlag throws none.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class GroupFlagCallable implements Callable {
    private final FlagRepository owner;
    private final boolean flag;

    public GroupFlagCallable(FlagRepository repository, boolean flag) {
        this.owner = repository;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        return FlagRepository.setGroupFlag(this.owner, this.flag);
    }
}
