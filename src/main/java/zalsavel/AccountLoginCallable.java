/*
 * Captures a username and password at construction and defers AccountRepositoryImpl.login until
 * call runs, so the login happens on whichever thread invokes it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountLoginCallable implements Callable {
    private final String username;
    private final String password;

    public AccountLoginCallable(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object call() throws Exception {
        // Any exception from login propagates to the caller, since call declares Exception.
        return AccountRepositoryImpl.login(this.username, this.password);
    }
}
