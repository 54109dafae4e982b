/*
 * Adapts a static AccountRepositoryImpl mapping to an RxJava Function, binding one repository so
 * each streamed Boolean is mapped with it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import io.reactivex.functions.Function;

public final class AccountBooleanFunction implements Function {
    private final AccountRepositoryImpl repository;

    public AccountBooleanFunction(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object input) {
        // The cast throws ClassCastException if the stream emits anything but a Boolean; a null
        // input passes through as null.
        return AccountRepositoryImpl.mapBooleanResult(this.repository, (Boolean) input);
    }
}
