/*
 * Process-wide singleton created eagerly in the static initializer and returned by getInstance.
 * Both read and write of instance happen under the class lock. Each instance creates its own
 * EntityRegistry and a public FavoriteStore.
 */
package zalsavel;

public final class ServiceLocator {
	private static ServiceLocator instance;
	final EntityRegistry componentRegistry = new EntityRegistry();
	public final FavoriteStore favoritesStore = new FavoriteStore();

	static {
		ServiceLocator serviceLocator = new ServiceLocator();
		synchronized (ServiceLocator.class) {
			instance = serviceLocator;
		}
	}

	private ServiceLocator() {
	}

	public static ServiceLocator getInstance() {
		synchronized (ServiceLocator.class) {
			return instance;
		}
	}
}
