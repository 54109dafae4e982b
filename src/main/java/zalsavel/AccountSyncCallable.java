/*
 * A stateless Callable that runs AccountRepositoryImpl.sync() and returns its result; INSTANCE is
 * shared, and each call starts a new sync with nothing cached here.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountSyncCallable implements Callable {
    public static final AccountSyncCallable INSTANCE = new AccountSyncCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.sync();
    }
}
