/*
 * Holds a name and defers AccountRepositoryImpl.loadByName(name) until call runs; the name is not
 * checked for null and is passed through as given.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountNameCallable implements Callable {
    private final String name;

    public AccountNameCallable(String name) {
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.loadByName(this.name);
    }
}
