/*
 * A stateless Callable that returns AccountRepositoryImpl.loadUser(), shared through INSTANCE; its
 * call method declares no checked exception.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountUserCallable implements Callable {
    public static final AccountUserCallable INSTANCE = new AccountUserCallable();

    @Override
    public final Object call() {
        return AccountRepositoryImpl.loadUser();
    }
}
