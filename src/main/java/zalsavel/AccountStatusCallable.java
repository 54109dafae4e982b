/*
 * Wraps the static AccountRepositoryImpl.fetchStatus call in a Callable so the status request runs
 * only when call is invoked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountStatusCallable implements Callable {
    /**
     * Stateless, so this single shared instance serves every caller.
     */
    public static final AccountStatusCallable instance = new AccountStatusCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.fetchStatus();
    }
}
