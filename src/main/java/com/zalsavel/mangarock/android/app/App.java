package com.zalsavel.mangarock.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zalsavel.mangarock.android.reactnative.MRReactPackage;

import java.util.Collections;
import java.util.List;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;

import zalsavel.AppGraph;
import zalsavel.AppInitializer;
import zalsavel.DaggerAppInjector;
import zalsavel.Injector;
import zalsavel.ServerConfigDefaults;

/**
 * The application. onCreate builds the service graph (AppGraph, Injector and DaggerAppInjector over
 * one set of modules), sets the server endpoints' defaults, keeps the graph's context holder told
 * which activity is in front, and then runs the app startup (AppInitializer).
 */
public class App extends Application implements ReactApplication {
    private static volatile boolean created;

    /** The React Native host of the app's screens; its packages register the app's bridges. */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new MRReactPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /**
     * True until onCreate has built the service graph; objects that read the graph in their
     * constructor refuse to be made before that.
     */
    public static boolean isNotCreated() {
        return !created;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGraph graph = new AppGraph(this);
        AppGraph.instance = graph;

        ConfigModule configModule = new ConfigModule();
        MiscModule miscModule = new MiscModule(getApplicationContext());
        SerializerModule serializerModule = new SerializerModule();
        ServiceModule serviceModule = new ServiceModule();
        graph.component = Injector.init(graph.contextProvider, configModule, serializerModule,
                miscModule::getLocaleConfig, miscModule::getDatabaseHelper, miscModule::provideHttpClient);
        // The server endpoints' defaults, read by the HTTP clients from the first request on.
        new ServerConfigDefaults();
        // The sort defaults of the lists (latest-sort-by), read by the Latest update page.
        configModule.getListSortSettingsStore();
        // The library store's defaults (notifications, downloads' sort), read by the settings screen.
        configModule.getLibraryDefaults();

        DaggerAppInjector.AppInjectorBuilder builder = DaggerAppInjector.builder();
        builder.configModule = configModule;
        builder.miscModule = miscModule;
        builder.serializerModule = serializerModule;
        builder.serviceModule = serviceModule;
        graph.appInjector = new DaggerAppInjector(builder, (byte) 0);

        registerActivityLifecycleCallbacks(new FrontActivityTracker(graph.contextProvider));
        created = true;

        // The startup also initializes WorkManager (a second initialize throws).
        AppInitializer.start(this);
    }

    /**
     * Tells the context holder which activity is resumed.
     */
    static final class FrontActivityTracker implements ActivityLifecycleCallbacks {
        private final AppContextModule contexts;

        FrontActivityTracker(AppContextModule contexts) {
            this.contexts = contexts;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            contexts.setActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (contexts.getActivity() == activity) {
                contexts.setActivity(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
