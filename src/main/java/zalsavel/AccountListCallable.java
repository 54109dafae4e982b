/*
 * Keeps the list given at construction and passes that same reference to
 * AccountRepositoryImpl.loadForList when called; the list is not copied, so the caller's later
 * edits show through.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class AccountListCallable implements Callable {
    private final List items;

    public AccountListCallable(List list) {
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.loadForList(this.items);
    }
}
