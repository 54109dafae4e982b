/*
 * A stateless Callable that returns AccountRepositoryImpl.loadDefault(); its call method declares
 * only ApiValidationException, and INSTANCE is shared by every caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountDefaultCallable implements Callable {
    public static final AccountDefaultCallable INSTANCE = new AccountDefaultCallable();

    @Override
    public final Object call() throws ApiValidationException {
        return AccountRepositoryImpl.loadDefault();
    }
}
