/*
 * Defers AccountServicesProvider.loadRecord for a provider and SpecificDataRecord captured at
 * construction until call runs; call declares no checked exception, so loadRecord throws none.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SpecificDataCallable implements Callable {
    private final AccountServicesProvider owner;
    private final SpecificDataRecord data;

    public SpecificDataCallable(AccountServicesProvider provider, SpecificDataRecord record) {
        this.owner = provider;
        this.data = record;
    }

    @Override
    public final Object call() {
        return AccountServicesProvider.loadRecord(this.owner, this.data);
    }
}
