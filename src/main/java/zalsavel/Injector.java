/*
 * Hand-builds the object graph: the constructor fills a map from class to Provider, some providers
 * wrapped in ScopedProvider and others asking a module or a static getInstance on each get, while
 * the typed getters reach the same modules and providers directly. provide, find and inject all
 * look types up in that map by exact class; inject walks a target's class chain and sets each
 * @Inject instance field from its declared type. The static holders, storeProvider and
 * getAppComponent are null until init runs, and ImpressionDispatcher.getContext falls back to
 * instance for its application context.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.notifications.DownloadNotifierImpl;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The app's service graph. App builds it once (init) from the same module objects DaggerAppInjector
 * is built from, so every store and service here is the one object of its binding. Callers reach
 * it under several names (instance, INSTANCE, Companion, component, appComponent, components,
 * container, getAppComponent() ...); all of them are this one object, and the context holders
 * (contextProvider, contextComponent, appContext, appModule ...) are the one AppContextModule.
 */
public final class Injector {
    /**
     * Null until init; each then refers to the graph init built most recently.
     */
    public static Injector instance;
    public static Injector INSTANCE;
    public static Injector Companion;
    public static Injector component;
    public static Injector appComponent;
    public static Injector components;
    public static Injector container;
    public static Injector activityInjector;
    public static Injector providers;
    public static Injector services;
    public static Injector resources;

    /**
     * Set by init to the module passed in, the same one the graph's getters use.
     */
    public static AppContextModule app;
    public static AppContextModule appModule;
    public static AppContextModule appContext;
    public static AppContextModule applicationContext;
    public static AppContextModule context;
    public static AppContextModule contextProvider;
    public static AppContextModule contextComponent;
    public static AppContextModule contextHolder;
    public static AppContextModule appBootstrap;
    public static AppContextModule appInjector;
    public static AppContextModule coreComponent;

    public static Provider<JsonPreferences> storeProvider;

    private final AppContextModule contextModule;
    private final ConfigModule configModule;
    private final Provider<LocaleConfig> trackerProvider;
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<ApiHttpClient> httpClientProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Filled only by bind, all during construction; after that it is only read, by provide, find
     * and inject.
     */
    private final Map<Class<?>, Provider<?>> bindings = new HashMap<>();
    /**
     * Made on the first call to scheduledJobs(); it has no entry in bindings, so inject cannot
     * supply it.
     */
    private ScheduledJobs scheduledJobs;
    private final Provider<AppRepositoryManager> repositoryManagerProvider;
    private final Provider<ViewerPreferences> viewerPreferencesProvider = ScopedProvider.of(ViewerFlags::new);
    /**
     * Reads AppGraph.instance when the provider is asked, not when the graph is built, so
     * AppGraph.instance must be set by the first use of ControllerManager.
     */
    private final Provider<ControllerManager> controllerManagerProvider = ScopedProvider.of(
            () -> new ControllerManager(AppGraph.instance.appInjector.getData()));

    private Injector(AppContextModule contextModule, ConfigModule configModule, final SerializerModule serializerModule,
                     Provider<LocaleConfig> trackerProvider, Provider<DatabaseHelper> databaseProvider,
                     Provider<ApiHttpClient> httpClientProvider) {
        this.contextModule = contextModule;
        this.configModule = configModule;
        this.trackerProvider = trackerProvider;
        this.databaseProvider = databaseProvider;
        this.httpClientProvider = httpClientProvider;
        // Assigned before bindAll, which binds this field's current value; bound any later, Gson
        // would map to null.
        this.gsonProvider = ScopedProvider.of(new Provider<Gson>() {
            @Override
            public Gson get() {
                return serializerModule.getGson();
            }
        });
        // Field initializers such as viewerPreferencesProvider have already run, so the providers
        // bindAll binds are set; lambdas there that read repositoryManagerProvider read it when
        // called, after it is assigned below.
        bindAll();
        // A final alias of this for the anonymous Provider, which hands the graph itself to
        // AppRepositoryManager.
        final Injector graph = this;
        this.repositoryManagerProvider = ScopedProvider.of(new Provider<AppRepositoryManager>() {
            @Override
            public AppRepositoryManager get() {
                // Runs only when the provider is asked, which is after construction, so the
                // manager receives a fully bound graph.
                return new AppRepositoryManager(graph);
            }
        });
        // Bound here rather than in bindAll because the field is only assigned just above.
        bind(AppRepositoryManager.class, repositoryManagerProvider);
    }

    /**
     * Builds the graph and makes it reachable under every holder name. Called once, by App.onCreate,
     * with the modules DaggerAppInjector is built from (the event tracker, the database helper and the
     * HTTP client come from its MiscModule).
     */
    public static synchronized Injector init(AppContextModule contextModule, ConfigModule configModule,
                                             SerializerModule serializerModule, Provider<LocaleConfig> trackerProvider,
                                             Provider<DatabaseHelper> databaseProvider,
                                             Provider<ApiHttpClient> httpClientProvider) {
        Injector graph = new Injector(contextModule, configModule, serializerModule, trackerProvider, databaseProvider,
                httpClientProvider);
        // Each holder name ends up referring to this one graph.
        instance = INSTANCE = Companion = graph;
        component = appComponent = components = container = graph;
        activityInjector = providers = services = resources = graph;
        AppComponents.follow(graph);
        app = appModule = appContext = applicationContext = context = contextModule;
        contextProvider = contextComponent = contextHolder = appBootstrap = appInjector = coreComponent = contextModule;
        // Reads instance at every get, so after a later init it serves the newer graph's config
        // store instead of this one's.
        storeProvider = new Provider<JsonPreferences>() {
            @Override
            public JsonPreferences get() {
                return instance.configStore();
            }
        };
        // The caller gets the same object the static holders now refer to.
        return graph;
    }

    /**
     * Returns the static field, so it is null before init.
     */
    public static Injector getAppComponent() {
        return instance;
    }

    public static AppContextModule getContextComponent() {
        // Goes through instance, so it throws NullPointerException before init; after init it is
        // the same module as the static contextComponent.
        return instance.contextModule;
    }

    // --- the holders as Kotlin reaches them (Kotlin does not read a static field through an object) ---

    public Injector getComponent() {
        return this;
    }

    public AppContextModule getAppModule() {
        return contextModule;
    }

    /**
     * Same context as getContext() and context(); all three ask the module at call time.
     */
    public Context getAppContext() {
        return contextModule.getContext();
    }

    // --- application context ---

    public Context getContext() {
        return contextModule.getContext();
    }

    public Context context() {
        return contextModule.getContext();
    }

    /**
     * The locale the app's resources are shown in.
     */
    public Locale getLocale() {
        // Read from the current resources on every call, so it follows a configuration change
        // rather than the locale at startup.
        return contextModule.getContext().getResources().getConfiguration().locale;
    }

    public Gson gson() {
        return gsonProvider.get();
    }

    // --- key-value stores ---

    /**
     * The sync state store ("initial-sync-failed", "retry-sync-showing" ...).
     */
    public KeyValueStore keyValueStore() {
        // Returns the sync defaults, the same call getSyncDefaults() makes, seen through its
        // KeyValueStore type.
        return configModule.getSyncDefaults();
    }

    /**
     * The rating prompt store ("rate-should-never-ask-rate" ...).
     */
    public KeyValueStore getKeyValueStore() {
        // Returns the rate defaults under a KeyValueStore type; no other getter here exposes them.
        return configModule.getRateDefaults();
    }

    /**
     * The library store ("downloaded-sort-by-option" ...).
     */
    public KeyValueStore appPreferences() {
        return configModule.getLibraryDefaults();
    }

    public Preferences preferences() {
        return configModule.getPreferences();
    }

    /**
     * Where downloads are kept ("downloads-storage"): the download settings store.
     */
    public KeyValueStore getStoragePreferences() {
        // Same call as preferences(), typed as KeyValueStore.
        return configModule.getPreferences();
    }

    public UserPreferences userPreferences() {
        return configModule.getUserPreferences();
    }

    /**
     * Same call as userPreferences().
     */
    public UserPreferences getUserPreferences() {
        return configModule.getUserPreferences();
    }

    public AppConfigStore getAppConfig() {
        return configModule.getAppConfigStore();
    }

    /**
     * The app's own settings ("app-package-name", "app-country" ...): the AppConfigStore binding.
     */
    public AppConfigStore getLocalSettings() {
        // Same call as getAppConfig().
        return configModule.getAppConfigStore();
    }

    /**
     * Despite the name this returns the HTTP config store; the Preferences object comes from
     * preferences().
     */
    public HttpConfigStore getPreferences() {
        return configModule.getHttpConfigStore();
    }

    public ServiceConfigStore getAnalyticsStore() {
        return configModule.getServiceConfigStore();
    }

    public SyncDefaultsProvider getSyncDefaults() {
        return configModule.getSyncDefaults();
    }

    public ApiEndpointsV2 apiEndpointsV2() {
        return configModule.getApiEndpointsV2();
    }

    public ApiEndpointsV5 endpoints() {
        return configModule.getApiEndpointsV5();
    }

    /**
     * The server config store (the same object as configStore()).
     */
    public ServerConfigStore getApiEndpoints() {
        return configModule.getServerConfigStore();
    }

    /**
     * Same call as getApiEndpoints().
     */
    public ServerConfigStore apiEndpoints() {
        return configModule.getServerConfigStore();
    }


    // --- server configs ---

    /**
     * The server configs by name ("server-app-config", "server-ads-config" ...), read into their
     * models with the app's Gson; until the server sends one, its bundled default.
     */
    public JsonPreferences configStore() {
        return configModule.getServerConfig();
    }

    /**
     * This and each getter after it down to getSettings return configStore(), so all of them reach
     * the same server config store.
     */
    public JsonPreferences getConfigStore() {
        return configStore();
    }

    public JsonPreferences configProvider() {
        return configStore();
    }

    public JsonPreferences getConfigs() {
        return configStore();
    }

    public JsonPreferences configManager() {
        return configStore();
    }

    public JsonPreferences getConfigComponent() {
        return configStore();
    }

    public JsonPreferences getRemoteConfig() {
        return configStore();
    }

    public JsonPreferences remoteConfig() {
        return configStore();
    }

    public JsonPreferences provideRemoteConfigs() {
        return configStore();
    }

    public JsonPreferences provideConfigs() {
        return configStore();
    }

    public JsonPreferences getAddonsConfig() {
        return configStore();
    }

    public JsonPreferences getConfigCache() {
        return configStore();
    }

    public JsonPreferences getSettings() {
        return configStore();
    }

    public LocaleConfig getLocaleConfig() {
        // Served by the provider init received, which is also the LocaleConfig binding, so this
        // and an injected LocaleConfig come from the same provider.
        return trackerProvider.get();
    }

    /**
     * synchronized on the graph, so two first calls at once still create only one ScheduledJobs,
     * which every later call returns.
     */
    public synchronized ScheduledJobs scheduledJobs() {
        if (scheduledJobs == null) {
            scheduledJobs = new ScheduledJobs(new ScheduleIntervalDefaults());
        }
        return scheduledJobs;
    }

    // --- repositories ---

    /**
     * The holder of the app's repositories (one for the app).
     */
    public AppRepositoryManager repositoryManager() {
        return repositoryManagerProvider.get();
    }

    /**
     * This and the other AppRepositoryManager getters (repositoryManager, getRepositories,
     * getUserModule, repositories, userComponent) all return the repositoryManagerProvider object
     * that is also bound for inject.
     */
    public AppRepositoryManager getRepositoryManager() {
        return repositoryManagerProvider.get();
    }

    public AppRepositoryManager getRepositories() {
        return repositoryManagerProvider.get();
    }

    /**
     * The user's part of the graph: the holder whose userSession is the signed-in account.
     */
    public AppRepositoryManager getUserModule() {
        return repositoryManagerProvider.get();
    }

    /**
     * The app's controllers, made on first use over the data component of the app's injector (the
     * thumbnail controller is their textTransformer).
     */
    public ControllerManager controllerManager() {
        return controllerManagerProvider.get();
    }

    /**
     * Despite the name this returns the ControllerManager, from the same provider as
     * controllerManager().
     */
    public ControllerManager getAccountModule() {
        return controllerManagerProvider.get();
    }

    /**
     * The viewer's settings ("viewer-num-open-pref" ...): the ViewerFlags store.
     */
    public ViewerPreferences getViewerPreferences() {
        return viewerPreferencesProvider.get();
    }

    public AppRepositoryManager repositories() {
        return repositoryManagerProvider.get();
    }

    public AppRepositoryManager userComponent() {
        return repositoryManagerProvider.get();
    }

    // --- field injection ---

    private void bindAll() {
        // Final locals so the anonymous providers can capture the modules; the providers below ask
        // these modules on every get rather than storing a result.
        final AppContextModule contexts = contextModule;
        bind(Context.class, new Provider<Context>() {
            @Override
            public Context get() {
                return contexts.getContext();
            }
        });
        bind(ContextProvider.class, new Provider<ContextProvider>() {
            @Override
            public ContextProvider get() {
                // The module itself serves as the ContextProvider binding, so an injected
                // ContextProvider is the AppContextModule, not any activity.
                return contexts;
            }
        });
        // PackageManager and SharedPreferences are likewise asked of the module on each get.
        bind(PackageManager.class, new Provider<PackageManager>() {
            @Override
            public PackageManager get() {
                return contexts.getPackageManager();
            }
        });
        bind(SharedPreferences.class, new Provider<SharedPreferences>() {
            @Override
            public SharedPreferences get() {
                return contexts.getSharedPreferences();
            }
        });
        // AppStore comes from the module's provideAppStore on each get.
        bind(AppStore.class, new Provider<AppStore>() {
            @Override
            public AppStore get() {
                return contexts.provideAppStore();
            }
        });
        // Shares gsonProvider, so gson() and injected Gson fields use one provider.
        bind(Gson.class, gsonProvider);
        final ConfigModule config = configModule;
        // Config-backed bindings from here to LibraryDefaultsProvider each call one ConfigModule
        // getter per get.
        bind(AppConfigStore.class, new Provider<AppConfigStore>() {
            @Override
            public AppConfigStore get() {
                return config.getAppConfigStore();
            }
        });
        bind(AppConfig3.class, new Provider<AppConfig3>() {
            @Override
            public AppConfig3 get() {
                return config.getAppConfig3();
            }
        });
        bind(UserPreferences.class, new Provider<UserPreferences>() {
            @Override
            public UserPreferences get() {
                return config.getUserPreferences();
            }
        });
        bind(Preferences.class, new Provider<Preferences>() {
            @Override
            public Preferences get() {
                return config.getPreferences();
            }
        });
        bind(EnvironmentConfig.class, new Provider<EnvironmentConfig>() {
            @Override
            public EnvironmentConfig get() {
                return config.getEnvironmentConfig();
            }
        });
        bind(HttpConfigStore.class, new Provider<HttpConfigStore>() {
            @Override
            public HttpConfigStore get() {
                return config.getHttpConfigStore();
            }
        });
        bind(ApiEndpointsV2.class, new Provider<ApiEndpointsV2>() {
            @Override
            public ApiEndpointsV2 get() {
                return config.getApiEndpointsV2();
            }
        });
        bind(OtherSettingsStore.class, new Provider<OtherSettingsStore>() {
            @Override
            public OtherSettingsStore get() {
                return config.getOtherSettingsStore();
            }
        });
        bind(ListSortSettingsStore.class, new Provider<ListSortSettingsStore>() {
            @Override
            public ListSortSettingsStore get() {
                return config.getListSortSettingsStore();
            }
        });
        bind(ApiEndpointsV5.class, new Provider<ApiEndpointsV5>() {
            @Override
            public ApiEndpointsV5 get() {
                return config.getApiEndpointsV5();
            }
        });
        bind(ServiceConfigStore.class, new Provider<ServiceConfigStore>() {
            @Override
            public ServiceConfigStore get() {
                return config.getServiceConfigStore();
            }
        });
        bind(ServerConfigStore.class, new Provider<ServerConfigStore>() {
            @Override
            public ServerConfigStore get() {
                return config.getServerConfigStore();
            }
        });
        // JsonPreferences and ServerConfigStore have separate bindings, served by getServerConfig
        // and getServerConfigStore.
        bind(JsonPreferences.class, new Provider<JsonPreferences>() {
            @Override
            public JsonPreferences get() {
                return config.getServerConfig();
            }
        });
        bind(DownloadListSettingsStore.class, new Provider<DownloadListSettingsStore>() {
            @Override
            public DownloadListSettingsStore get() {
                return config.getDownloadListSettingsStore();
            }
        });
        bind(SyncDefaultsProvider.class, new Provider<SyncDefaultsProvider>() {
            @Override
            public SyncDefaultsProvider get() {
                return config.getSyncDefaults();
            }
        });
        bind(RateDefaultsProvider.class, new Provider<RateDefaultsProvider>() {
            @Override
            public RateDefaultsProvider get() {
                return config.getRateDefaults();
            }
        });
        bind(LibraryDefaultsProvider.class, new Provider<LibraryDefaultsProvider>() {
            @Override
            public LibraryDefaultsProvider get() {
                return config.getLibraryDefaults();
            }
        });
        bind(LocaleConfig.class, trackerProvider);
        bind(DatabaseHelper.class, databaseProvider);
        bind(HttpClient.class, httpClientProvider);
        // Both HttpClient and ApiHttpClient keys map to httpClientProvider, since lookups match
        // exact classes only.
        bind(ApiHttpClient.class, httpClientProvider);
        // The account and API bindings from here call a static accessor on every get and add no
        // caching of their own.
        bind(SocialAuthService.class, new Provider<SocialAuthService>() {
            @Override
            public SocialAuthService get() {
                return AccountServicesProvider.getInstance();
            }
        });
        bind(AccountService.class, new Provider<AccountService>() {
            @Override
            public AccountService get() {
                return AccountServicesProvider.getAccountService();
            }
        });
        // AccountRepositoryImpl is bound by its implementation class, so only fields of that exact
        // class receive it.
        bind(AccountRepositoryImpl.class, new Provider<AccountRepositoryImpl>() {
            @Override
            public AccountRepositoryImpl get() {
                return AccountRepositoryImpl.getInstance();
            }
        });
        bind(MangaRockApi.class, new Provider<MangaRockApi>() {
            @Override
            public MangaRockApi get() {
                return MangaRockApiProvider.get();
            }
        });
        // These four stores are made through ScopedProvider from their implementation classes, so
        // a field typed as an implementation class finds no binding.
        bind(MangaDataStore.class, ScopedProvider.of(new Provider<MangaDataStore>() {
            @Override
            public MangaDataStore get() {
                return new MangaDataStoreImpl();
            }
        }));
        bind(MangaChapterStore.class, ScopedProvider.of(new Provider<MangaChapterStore>() {
            @Override
            public MangaChapterStore get() {
                return new MangaChapterStoreImpl();
            }
        }));
        bind(MangaSourceStore.class, ScopedProvider.of(new Provider<MangaSourceStore>() {
            @Override
            public MangaSourceStore get() {
                return new MangaSourceStoreImpl();
            }
        }));
        bind(RecentMangaDao.class, ScopedProvider.of(new Provider<RecentMangaDao>() {
            @Override
            public RecentMangaDao get() {
                return new RecentMangaDaoImpl();
            }
        }));
        bind(DownloadNotifier.class, new Provider<DownloadNotifier>() {
            @Override
            public DownloadNotifier get() {
                // Built from the application context each time it is asked, through the notifier's
                // static getInstance.
                return DownloadNotifierImpl.getInstance(contexts.getContext());
            }
        });
        bind(DownloadCoordinator.class, ScopedProvider.of(new Provider<DownloadCoordinator>() {
            @Override
            public DownloadCoordinator get() {
                return new DownloadCoordinator(DownloadCacheServiceImpl.getInstance());
            }
        }));
        // The same provider as controllerManager(), so the getter and injected fields share it.
        bind(ControllerManager.class, controllerManagerProvider);
        // ControllerProvider is its own binding, separate from ControllerManager.
        bind(ControllerProvider.class, ScopedProvider.of(ControllerProvider::new));
        // Shared with RxPreferences below, which wraps whatever viewerPreferencesProvider returns.
        bind(ViewerPreferences.class, viewerPreferencesProvider);
        // the reader: its settings as followed preferences, and the per-title settings
        bind(RxPreferences.class, ScopedProvider.of(() -> new RxPreferences(viewerPreferencesProvider.get())));
        bind(MangaSpecificDataStore.class, ScopedProvider.of(MangaSpecificDataRepository::new));
        // Reads repositoryManagerProvider through this when called, so it works even though
        // bindAll runs before that field is assigned.
        bind(MangaRepository.class, ScopedProvider.of(() -> DownloadRepositoryImpl.getInstance(repositoryManagerProvider.get())));
        bind(DownloadCursorStore.class, ScopedProvider.of(DownloadCursorStoreImpl::new));
        // TargetedMangaStore takes the campaign repository singleton and the graph's Gson.
        bind(TargetedMangaStore.class, ScopedProvider.of(
                () -> new TargetedRepository(CampaignRepository.getInstance(), gsonProvider.get())));
        // Made from the server config and the API client, both asked for when the provider runs.
        bind(FeatureFlagService.class, ScopedProvider.of(
                () -> new FeatureFlagServiceImpl(config.getServerConfig(), MangaRockApiProvider.get())));
        // UserDataService is served by an AnnouncementRepository built on the sync defaults.
        bind(UserDataService.class, ScopedProvider.of(() -> new AnnouncementRepository(config.getSyncDefaults())));
        // the For You feed and category titles, from the replacement server's data file
        bind(FeaturedMangaStore.class, ScopedProvider.of(
                () -> new com.zalsavel.mangarock.server.LocalFeaturedStore(com.zalsavel.mangarock.server.ReplacementServer.ensureStarted())));
        // the app's own native ads ("mrads"), from the replacement server's data file
        bind(AdsRepository.class, ScopedProvider.of(com.zalsavel.mangarock.server.LocalAdsRepository::new));
        // the rock wallet and wallpapers, readied on first use
        bind(WallpaperRockRepository.class, ScopedProvider.of(() -> {
            // The repository receives the graph and is started before it is returned, so its first
            // user never gets an unstarted one.
            PurchaseRepositoryMock repository = new PurchaseRepositoryMock(this);
            repository.start();
            return repository;
        }));
        // the membership, through the subscription API of the app's server
        bind(SubscriptionService.class, ScopedProvider.of(() -> new SubscriptionRepository(config.getApiEndpointsV5())));
        // the featured lists of the JS screens, from the For You feed and the reading history
        bind(FeaturedMangaManager.class, ScopedProvider.of(() -> new FeaturedMangaManager(
                provide(FeaturedMangaStore.class), provide(MangaDataStore.class), provide(RecentMangaDao.class))));
        // the reader's display configuration (reading break credits browser)
        bind(PhotoViewerConfig.class, ScopedProvider.of(PhotoViewerConfig::new));
    }

    /**
     * Private, so bindings exist only for what the constructor registers.
     */
    private <T> void bind(Class<T> type, Provider<? extends T> provider) {
        // A second bind for the same class replaces the first; keys are exact classes, so binding
        // a type does not bind its supertypes.
        bindings.put(type, provider);
    }

    /**
     * The graph's object of the given type (its binding); an error when the graph has none.
     */
    public <T> T provide(Class<T> type) {
        // Same exact-class lookup as inject: an interface of a bound class finds nothing unless
        // that interface was bound itself.
        Provider<?> provider = bindings.get(type);
        // An unbound type is an error here; find returns null instead.
        if (provider == null) {
            throw new IllegalStateException("No binding for " + type.getName());
        }
        // type.cast checks the object at run time, since the map loses the link between a key and
        // its provider's type; a mismatch throws ClassCastException.
        return type.cast(provider.get());
    }

    /**
     * The graph's object of the given type, or null when the graph has no binding for it.
     */
    public <T> T find(Class<T> type) {
        Provider<?> provider = bindings.get(type);
        // Still calls the provider, so find may create the object, and an exception from the
        // provider is not turned into null.
        return provider == null ? null : type.cast(provider.get());
    }

    /**
     * Sets every @Inject field of target (its own class and superclasses) to the graph's object of
     * the field's type, as the generated members injectors do. A field type the graph has no
     * binding for is an error.
     */
    public void inject(Object target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Walks from the runtime class up to, but not including, Object, so fields a superclass
        // declares are set as well, the subclass's first.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Fields without @Inject and static ones are left alone; only instance fields are
                // set.
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Looked up by the field's declared type, so a field declared as an interface
                // needs a binding for that interface exactly.
                Provider<?> provider = bindings.get(field.getType());
                if (provider == null) {
                    // Throws partway through the walk, so fields handled before the missing
                    // binding stay set.
                    throw new IllegalStateException("No binding for " + field.getType().getName()
                            + " (" + type.getName() + "." + field.getName() + ")");
                }
                try {
                    // Lets private and protected fields be written; the provider is asked once per
                    // field, so two fields of one type each call get.
                    field.setAccessible(true);
                    field.set(target, provider.get());
                } catch (IllegalAccessException e) {
                    // The checked reflection error is wrapped, naming the class and field that
                    // failed.
                    throw new IllegalStateException("Cannot inject " + type.getName() + "." + field.getName(), e);
                }
            }
        }
    }
}
