/*
 * A stateless Callable that returns AccountRepositoryImpl.loadState(), shared through INSTANCE;
 * its call method declares no checked exception.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountStateCallable implements Callable {
    public static final AccountStateCallable INSTANCE = new AccountStateCallable();

    @Override
    public final Object call() {
        return AccountRepositoryImpl.loadState();
    }
}
