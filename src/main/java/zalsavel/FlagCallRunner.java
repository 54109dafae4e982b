package zalsavel;

import java.util.concurrent.Callable;

/**
 * Runs a flag read (a preference callable) on the calling thread and hands back its value. What
 * the callable throws reaches the caller, which falls back to the flag's default.
 */
final class FlagCallRunner {
    private FlagCallRunner() {
    }

    static <T> T call(Callable<T> callable) throws Exception {
        return callable.call();
    }
}
