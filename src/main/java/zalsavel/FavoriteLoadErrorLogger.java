/*
 * A stateless RxJava error consumer that forwards each Throwable to
 * FavoritePresenter.logRefreshNewUpdatesError. It keeps no state, so the single INSTANCE serves
 * every subscriber.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteLoadErrorLogger implements Consumer {
    public static final FavoriteLoadErrorLogger INSTANCE;
    
    static {
        INSTANCE = new FavoriteLoadErrorLogger();
    }
    
    public FavoriteLoadErrorLogger() {
        super();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoritePresenter.logRefreshNewUpdatesError((Throwable)o);
    }
}
