/*
 * Captures an AccountService and a string value, then on call passes both, in that order, to
 * AccountRepositoryImpl.fetchToken and returns the result; neither argument is checked for null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountTokenCallable implements Callable {
    private final AccountService accountService;
    private final String value;

    public AccountTokenCallable(AccountService accountService, String value) {
        this.accountService = accountService;
        this.value = value;
    }

    @Override
    public final Object call() {
        return AccountRepositoryImpl.fetchToken(this.accountService, this.value);
    }
}
