/*
 * Wraps the static AccountRepositoryImpl.loadAccount call in a stateless Callable, so any code
 * that runs Callables can trigger it; INSTANCE is the one shared copy.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountCallable implements Callable {
    public static final AccountCallable INSTANCE = new AccountCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.loadAccount();
    }
}
