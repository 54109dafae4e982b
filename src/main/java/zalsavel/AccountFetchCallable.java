/*
 * Wraps the static AccountRepositoryImpl.fetchAccount call in a Callable so the fetch runs only
 * when call is invoked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountFetchCallable implements Callable {
    /**
     * The class keeps no state, so this one shared instance can serve every caller.
     */
    public static final AccountFetchCallable instance = new AccountFetchCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.fetchAccount();
    }
}
