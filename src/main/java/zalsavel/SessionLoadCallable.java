/*
 * Stateless Callable shared through INSTANCE whose call returns what
 * UserAccountManager.access$5100 returns, doing nothing until call runs.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SessionLoadCallable implements Callable {
    public static final SessionLoadCallable INSTANCE = new SessionLoadCallable();

    public SessionLoadCallable() {
    }

    @Override
    public final Object call() {
        return UserAccountManager.access$5100();
    }
}
