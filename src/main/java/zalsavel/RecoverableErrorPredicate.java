/*
 * A stateless RxJava predicate that returns true when FavoriteListPresenter.isRecoverable accepts
 * the Throwable. All callers can share INSTANCE because it has no fields.
 */
package zalsavel;

import io.reactivex.functions.Predicate;

final class RecoverableErrorPredicate implements Predicate {
    public static final RecoverableErrorPredicate INSTANCE;
    
    static {
        INSTANCE = new RecoverableErrorPredicate();
    }
    
    public RecoverableErrorPredicate() {
        super();
    }
    
    @Override
    public final boolean test(final Object o) {
        return FavoriteListPresenter.isRecoverable((Throwable)o);
    }
}
