/*
 * Implements AppInjector by wiring 21 binding providers from four modules held by a builder:
 * configModule, serviceModule, miscModule and serializerModule. Each provider wraps its factory in
 * ScopedProvider.of. Three members injectors are then built from those provider fields, and the
 * inject methods delegate to them. Two pairs of getters share a provider: getSettings and
 * getRemoteConfig both read serviceConfigStoreProvider, and getAccount and getPreferences both
 * read preferencesProvider. Callers get a builder from builder(), set its module fields, and pass
 * it to the public constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;
import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DaggerAppInjector implements AppInjector {
    /**
     * The private constructor sets each of these 21 provider fields exactly once.
     */
    private Provider<AppConfigStore> appConfigStoreProvider;
    /**
     * No getter reads this provider; thumbnailInjector and httpClientInjector both use it.
     */
    private Provider<UserPreferences> userPreferencesProvider;
    /**
     * This provider backs both getAccount and getPreferences.
     */
    private Provider<Preferences> preferencesProvider;
    private Provider<ApiEndpointsV5> storageProvider;
    private Provider<IdLookup> idLookupProvider;
    private Provider<ApiEndpointsV2> loaderProvider;
    private Provider<OtherSettingsStore> otherSettingsStoreProvider;
    private Provider<ListSortSettingsStore> listSortSettingsStoreProvider;
    private Provider<HttpConfigStore> httpConfigStoreProvider;
    private Provider<AppConfig3> appConfig3Provider;
    /**
     * This provider backs getSettings and getRemoteConfig and is also passed to
     * httpClientInjector.
     */
    private Provider<ServiceConfigStore> serviceConfigStoreProvider;
    private Provider<MangaRockApi> catalogApiProvider;
    private Provider<ServerConfigStore> serverConfigStoreProvider;
    private Provider<DownloadListSettingsStore> downloadListSettingsStoreProvider;
    private Provider<EnvironmentConfig> environmentConfigProvider;
    private Provider<LocaleConfig> localeConfigProvider;
    private Provider<DataComponent> dataComponentProvider;
    private Provider<ServiceHandle> serviceHandleProvider;
    private Provider<Gson> gsonProvider;
    /**
     * Shared with thumbnailInjector, so injected thumbnail controllers get their client from this
     * same provider.
     */
    private Provider<ApiHttpClient> apiHttpClientProvider;
    private Provider<DatabaseHelper> databaseHelperProvider;

    /**
     * The members injectors are built last, from the provider fields above.
     */
    private MembersInjector<OrmliteCacheServiceImpl> cacheServiceInjector;


    private MembersInjector<ThumbnailControllerImpl> thumbnailInjector;
    private MembersInjector<SimpleHttpClient> httpClientInjector;

    /**
     * The byte argument is ignored; it only selects this public entry point.
     */
    public DaggerAppInjector(AppInjectorBuilder appInjectorBuilder, byte b) {
        this(appInjectorBuilder);
    }

    private DaggerAppInjector(AppInjectorBuilder appInjectorBuilder) {
        // Only the builder is asserted, not its four module fields. For factories such as
        // ApiHttpClientFactory, a null module trips their assert when assertions are enabled;
        // otherwise the first get() throws a NullPointerException.
        assert appInjectorBuilder != null;
        // The next thirteen providers come from configModule, then four from serviceModule, three
        // from miscModule and one from serializerModule.
        this.appConfigStoreProvider        = ScopedProvider.of(AppConfigStoreFactory.create(appInjectorBuilder.configModule));
        this.userPreferencesProvider            = ScopedProvider.of(UserPreferencesFactory.create(appInjectorBuilder.configModule));
        this.httpConfigStoreProvider     = ScopedProvider.of(HttpConfigStoreFactory.create(appInjectorBuilder.configModule));
        this.serverConfigStoreProvider       = ScopedProvider.of(ServerConfigStoreFactory.create(appInjectorBuilder.configModule));
        this.serviceConfigStoreProvider    = ScopedProvider.of(ServiceConfigStoreFactory.create(appInjectorBuilder.configModule));
        this.preferencesProvider     = ScopedProvider.of(PreferencesFactory.create(appInjectorBuilder.configModule));
        this.appConfig3Provider        = ScopedProvider.of(AppConfig3Factory.create(appInjectorBuilder.configModule));
        this.listSortSettingsStoreProvider         = ScopedProvider.of(ListSortSettingsStoreFactory.create(appInjectorBuilder.configModule));
        this.downloadListSettingsStoreProvider       = ScopedProvider.of(DownloadListSettingsStoreFactory.create(appInjectorBuilder.configModule));
        this.otherSettingsStoreProvider    = ScopedProvider.of(OtherSettingsStoreFactory.create(appInjectorBuilder.configModule));
        // storageProvider is built from SearchConfigFactory and loaderProvider from
        // ImageConfigFactory, so these field names differ from their factory names.
        this.storageProvider      = ScopedProvider.of(SearchConfigFactory.create(appInjectorBuilder.configModule));
        this.loaderProvider     = ScopedProvider.of(ImageConfigFactory.create(appInjectorBuilder.configModule));
        this.environmentConfigProvider    = ScopedProvider.of(EnvironmentConfigFactory.create(appInjectorBuilder.configModule));
        this.serviceHandleProvider = ScopedProvider.of(ServiceHandleFactory.create(appInjectorBuilder.serviceModule));
        this.dataComponentProvider = ScopedProvider.of(DataComponentFactory.create(appInjectorBuilder.serviceModule));
        this.catalogApiProvider = ScopedProvider.of(CatalogApiFactory.create(appInjectorBuilder.serviceModule));
        this.idLookupProvider = ScopedProvider.of(IdLookupFactory.create(appInjectorBuilder.serviceModule));
        this.apiHttpClientProvider = ScopedProvider.of(ApiHttpClientFactory.create(appInjectorBuilder.miscModule));
        this.databaseHelperProvider = ScopedProvider.of(DatabaseHelperFactory.create(appInjectorBuilder.miscModule));
        this.localeConfigProvider = ScopedProvider.of(LocaleConfigFactory.create(appInjectorBuilder.miscModule));
        this.gsonProvider        = ScopedProvider.of(GsonFactory.create(appInjectorBuilder.serializerModule));
        // These three lines must stay after the provider assignments. Each injector captures the
        // provider objects passed at this point, and a field that was still null would be stored
        // as null or would fail the injector's assert.
        this.cacheServiceInjector = CacheServiceInjector.create(databaseHelperProvider);
        this.thumbnailInjector = ThumbnailInjector.create(this.apiHttpClientProvider, this.userPreferencesProvider);
        this.httpClientInjector = HttpClientInjector.create(this.httpConfigStoreProvider, this.userPreferencesProvider, this.serviceConfigStoreProvider);
    }

    /**
     * Returns an empty builder; each module field the needed bindings use must be set before the
     * builder reaches the constructor.
     */
    public static AppInjectorBuilder builder() {
        return new AppInjectorBuilder((byte) 0);
    }

    @Override
    public AppConfigStore getNetwork() {
        return this.appConfigStoreProvider.get();
    }

    @Override
    public HttpConfigStore getSession() {
        return this.httpConfigStoreProvider.get();
    }

    @Override
    public ServiceConfigStore getSettings() {
        return this.serviceConfigStoreProvider.get();
    }

    @Override
    public Preferences getAccount() {
        return this.preferencesProvider.get();
    }

    @Override
    public ApiEndpointsV5 getStorage() {
        return this.storageProvider.get();
    }

    @Override
    public DataComponent getData() {
        return this.dataComponentProvider.get();
    }

    @Override
    public ServiceHandle getServiceHandle() {
        return this.serviceHandleProvider.get();
    }

    @Override
    public IdLookup getService() {
        return this.idLookupProvider.get();
    }

    @Override
    public Gson getGson() {
        return this.gsonProvider.get();
    }

    /**
     * Reads the same provider as getSettings.
     */
    @Override
    public ServiceConfigStore getRemoteConfig() {
        return this.serviceConfigStoreProvider.get();
    }

    /**
     * Reads the same provider as getAccount.
     */
    @Override
    public Preferences getPreferences() {
        return this.preferencesProvider.get();
    }

    @Override
    public void injectCacheService(OrmliteCacheServiceImpl cacheService) {
        // CacheServiceInjector throws a NullPointerException for a null target, then sets dbHelper
        // from databaseHelperProvider.
        cacheServiceInjector.injectMembers(cacheService);
    }

    @Override
    public void injectThumbnailController(ThumbnailControllerImpl thumbnailController) {
        // Sets the controller's httpClient from apiHttpClientProvider and its buildConfig from
        // userPreferencesProvider, or throws for a null target.
        this.thumbnailInjector.injectMembers(thumbnailController);
    }

    @Override
    public void injectHttpClient(SimpleHttpClient simpleHttpClient) {
        // The injector was built from the HTTP config, user preferences and service config
        // providers.
        this.httpClientInjector.injectMembers(simpleHttpClient);
    }

    /**
     * A plain holder of the four modules, with no validation and no build method.
     */
    public static final class AppInjectorBuilder {
        public ServiceModule serviceModule;
        public MiscModule miscModule;
        public SerializerModule serializerModule;
        public ConfigModule configModule;

        AppInjectorBuilder(byte b) {
            this();
        }

        private AppInjectorBuilder() {
        }
    }
}
