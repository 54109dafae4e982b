/*
 * A stateless RxJava error consumer that sends each Throwable to
 * FavoriteListPresenter.logLoadError. One INSTANCE can be reused by every subscription.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteErrorLogConsumer implements Consumer {
    public static final FavoriteErrorLogConsumer INSTANCE;
    
    static {
        INSTANCE = new FavoriteErrorLogConsumer();
    }
    
    public FavoriteErrorLogConsumer() {
        super();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteListPresenter.logLoadError((Throwable)o);
    }
}
