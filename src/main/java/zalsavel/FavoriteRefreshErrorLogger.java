/*
 * A stateless RxJava error consumer that sends each Throwable to
 * FavoritePresenter.logLoadNewUpdatesError. Because it has no fields, the single INSTANCE can be
 * shared.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteRefreshErrorLogger implements Consumer {
    public static final FavoriteRefreshErrorLogger INSTANCE;
    
    static {
        INSTANCE = new FavoriteRefreshErrorLogger();
    }
    
    public FavoriteRefreshErrorLogger() {
        super();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoritePresenter.logLoadNewUpdatesError((Throwable)o);
    }
}
