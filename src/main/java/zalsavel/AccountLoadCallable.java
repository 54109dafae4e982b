/*
 * Stateless Callable shared through INSTANCE whose call returns what
 * UserAccountManager.access$6100 returns, doing nothing until call runs.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class AccountLoadCallable implements Callable {
    public static final AccountLoadCallable INSTANCE = new AccountLoadCallable();

    public AccountLoadCallable() {
    }

    @Override
    public final Object call() {
        return UserAccountManager.access$6100();
    }
}
