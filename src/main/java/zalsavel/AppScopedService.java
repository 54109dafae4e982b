/*
 * Interface extending BaseComponentD with no members of its own, annotated with javax.inject
 * Singleton.
 */
package zalsavel;

import javax.inject.Singleton;

@Singleton
public interface AppScopedService extends BaseComponentD {
}
