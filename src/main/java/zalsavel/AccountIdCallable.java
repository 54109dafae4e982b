/*
 * A stateless Callable that returns AccountRepositoryImpl.loadId(), shared through INSTANCE; its
 * call method declares no checked exception.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountIdCallable implements Callable {
    public static final AccountIdCallable INSTANCE = new AccountIdCallable();

    @Override
    public final Object call() {
        return AccountRepositoryImpl.loadId();
    }
}
