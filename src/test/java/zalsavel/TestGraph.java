/*
 * Wires the Injector from new module instances on Robolectric's application, either alone (build)
 * or together with an AppGraph and its Dagger AppInjector (buildApp). Whatever Injector.init
 * returns is the graph that the static holders then give out, as ServiceGraphTest checks, so a
 * second build replaces the first over the same stored preferences. In both paths
 * ServerConfigDefaults is constructed right after init, and the created object is not kept.
 */
package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;

import org.robolectric.RuntimeEnvironment;

/** Builds the service graph from fresh modules, as App.onCreate does. */
public final class TestGraph {
    private TestGraph() {
    }

    public static Injector build() {
        Application app = RuntimeEnvironment.getApplication();
        MiscModule misc = new MiscModule(app);
        Injector graph = Injector.init(new AppContextModule(app), new ConfigModule(), new SerializerModule(),
                misc::getLocaleConfig, misc::getDatabaseHelper, misc::provideHttpClient);
        new ServerConfigDefaults();
        return graph;
    }

    /** The graph with the controllers and services (AppGraph and its injector), as the app's start wires them. */
    public static Injector buildApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppGraph appGraph = new AppGraph(app);
        AppGraph.instance = appGraph;
        ConfigModule config = new ConfigModule();
        MiscModule misc = new MiscModule(app);
        SerializerModule serializer = new SerializerModule();
        appGraph.component = Injector.init(appGraph.contextProvider, config, serializer,
                misc::getLocaleConfig, misc::getDatabaseHelper, misc::provideHttpClient);
        new ServerConfigDefaults();
        // The AppInjector is handed the very config, misc and serializer module objects the
        // Injector was built from, so both graphs share those instances; only the ServiceModule is
        // new here.
        DaggerAppInjector.AppInjectorBuilder builder = DaggerAppInjector.builder();
        builder.configModule = config;
        builder.miscModule = misc;
        builder.serializerModule = serializer;
        builder.serviceModule = new ServiceModule();
        appGraph.appInjector = new DaggerAppInjector(builder, (byte) 0);
        return appGraph.component;
    }
}
