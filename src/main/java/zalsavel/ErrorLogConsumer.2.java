package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless consumer that passes each error to FavoriteListPresenter.logLoadError.
 */
final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE;
    
    static {
        INSTANCE = new ErrorLogConsumer();
    }
    
    public ErrorLogConsumer() {
        super();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteListPresenter.logLoadError((Throwable)o);
    }
}
