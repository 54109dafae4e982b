/*
 * Adapts AccountRepositoryImpl.mapFlagResult to an RxJava Function, pairing each streamed Boolean
 * with the repository captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import io.reactivex.functions.Function;

public final class AccountFlagFunction implements Function {
    private final AccountRepositoryImpl repository;

    public AccountFlagFunction(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object input) {
        // A non-Boolean input fails the cast with ClassCastException.
        return AccountRepositoryImpl.mapFlagResult(this.repository, (Boolean) input);
    }
}
