/*
 * Consumer that rejects whatever value it receives by throwing a checked Exception with a fixed
 * message, so accept needs no throws clause.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class FailureThrower<T> implements Consumer {
    public static final FailureThrower INSTANCE = new FailureThrower();

    @Override
    public final void accept(Object ignore) {
        throw sneakyThrow(new Exception("Failed to delete local data and logout"));
    }

    FailureThrower() {
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is erased at runtime, so the original Exception propagates unchanged. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (E) thrown;
    }
}
