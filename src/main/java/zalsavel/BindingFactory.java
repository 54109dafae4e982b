package zalsavel;

import javax.inject.Provider;

/**
 * A factory of one binding: each get() asks its module again. ScopedProvider.of wraps one to keep
 * the first result.
 */
public interface BindingFactory<T> extends Provider<T> {
}
