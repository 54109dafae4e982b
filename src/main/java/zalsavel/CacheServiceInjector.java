/*
 * Fills the dbHelper field of an OrmliteCacheServiceImpl from a DatabaseHelper provider given at
 * creation. injectMembers rejects a null target with a NullPointerException. The static
 * injectDbHelper makes the same assignment from any provider, with no null check on the target.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class CacheServiceInjector implements MembersInjector<OrmliteCacheServiceImpl> {
    private final Provider<DatabaseHelper> dbHelperProvider;

    private CacheServiceInjector(Provider<DatabaseHelper> provider) {
        assert provider != null;
        this.dbHelperProvider = provider;
    }

    public static MembersInjector<OrmliteCacheServiceImpl> create(Provider<DatabaseHelper> provider) {
        return new CacheServiceInjector(provider);
    }

    /**
     * Takes the provider on each call, so it works without an injector instance.
     */
    public static void injectDbHelper(OrmliteCacheServiceImpl ormliteCacheServiceImpl, Provider<DatabaseHelper> provider) {
        ormliteCacheServiceImpl.dbHelper = provider.get();
    }

    @Override
    public final void injectMembers(OrmliteCacheServiceImpl ormliteCacheServiceImpl) {

        if (ormliteCacheServiceImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection.
        ormliteCacheServiceImpl.dbHelper = this.dbHelperProvider.get();
    }
}
