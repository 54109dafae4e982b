/*
 * A stateless Callable that returns AccountRepositoryImpl.loadSettings(), shared through INSTANCE;
 * each call invokes the repository again with no caching here.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountSettingsCallable implements Callable {
    public static final AccountSettingsCallable INSTANCE = new AccountSettingsCallable();

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.loadSettings();
    }
}
