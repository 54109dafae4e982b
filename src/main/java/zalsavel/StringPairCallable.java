/*
 * Defers the static AccountServicesProvider.loadPair for two captured strings until call runs;
 * unlike its sibling callables it needs no provider instance.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class StringPairCallable implements Callable {
    private final String key;
    private final String value;

    public StringPairCallable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object call() {
        return AccountServicesProvider.loadPair(this.key, this.value);
    }
}
