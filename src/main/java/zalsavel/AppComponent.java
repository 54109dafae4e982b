/*
 * Singleton-scoped component interface that declares nothing beyond what BaseComponent already
 * provides.
 */
package zalsavel;

import javax.inject.Singleton;

@Singleton
public interface AppComponent extends BaseComponent {
}
