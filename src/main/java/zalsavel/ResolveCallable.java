/*
 * Defers AccountServicesProvider.resolveAccount for the captured provider until call runs; call
 * throws no checked exception.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class ResolveCallable implements Callable {
    private final AccountServicesProvider owner;

    public ResolveCallable(AccountServicesProvider provider) {
        this.owner = provider;
    }

    @Override
    public final Object call() {
        return AccountServicesProvider.resolveAccount(this.owner);
    }
}
