/*
 * Binds one repository instance to the static AccountRepositoryImpl.loadForRepository, so that
 * work on that instance can run later as a Callable; each call passes the same stored reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountRepositoryCallable implements Callable {
    private final AccountRepositoryImpl repository;

    public AccountRepositoryCallable(AccountRepositoryImpl accountRepositoryImpl) {
        this.repository = accountRepositoryImpl;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.loadForRepository(this.repository);
    }
}
