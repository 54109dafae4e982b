package zalsavel;

import javax.inject.Provider;

/**
 * A factory of one AppServiceModule binding: each get() asks the module again.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
