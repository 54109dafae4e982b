package zalsavel;

import javax.inject.Provider;

/**
 * Keeps the first object its factory returns and hands out that one from then on (a singleton
 * binding). The factory is called at most once, even when threads race on the first get().
 */
public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> factory;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    public static <T> Provider<T> of(Provider<T> factory) {
        if (factory == null) {
            throw new NullPointerException();
        }
        return new ScopedProvider<T>(factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    instance = result;
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
