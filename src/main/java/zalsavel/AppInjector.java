package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;
import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import javax.inject.Singleton;

/**
 * Combines the component interfaces. The inject methods set fields on instances passed in rather
 * than creating them.
 */
@Singleton
public interface AppInjector extends CoreComponent, ServiceComponent, GsonComponent {

    void injectThumbnailController(ThumbnailControllerImpl thumbnailControllerImpl);

    void injectHttpClient(SimpleHttpClient httpClient);

    void injectCacheService(OrmliteCacheServiceImpl cacheService);

    /**
     * The service config store (the "service-*" settings and the server endpoints).
     */
    ServiceConfigStore getRemoteConfig();

    /**
     * The download and library settings store ("download-with-wifi-only" ...).
     */
    Preferences getPreferences();
}
