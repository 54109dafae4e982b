/*
 * Captures a provider, string key and boolean flag, and defers AccountServicesProvider.loadFlagged
 * with all three until call runs; call declares no checked exception, so loadFlagged throws none.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class StringFlagCallable implements Callable {
    private final AccountServicesProvider owner;
    private final String key;
    private final boolean flag;

    public StringFlagCallable(AccountServicesProvider provider, String key, boolean flag) {
        this.owner = provider;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        return AccountServicesProvider.loadFlagged(this.owner, this.key, this.flag);
    }
}
