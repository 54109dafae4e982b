package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * Another way into the one service graph: every component name here is the Injector graph, and the
 * context provider is its application context holder.
 */
public final class AppComponents {
    public static final AppComponents instance = new AppComponents();
    public static final AppComponents INSTANCE = instance;

    public static Injector core = Injector.instance;
    public static Injector component = Injector.instance;
    public static Injector components = Injector.instance;
    public static Injector appComponent = Injector.instance;
    public static Injector appComponents = Injector.instance;
    public static Injector appGraph = Injector.instance;
    public static Injector graph = Injector.instance;
    public static Injector services = Injector.instance;
    public static Injector application = Injector.instance;
    public static Injector configModule = Injector.instance;
    public static Injector configProvider = Injector.instance;
    public static Injector localeModule = Injector.instance;
    public static AppContextModule contextProvider = Injector.getContextComponent();

    /**
     * Points every name here at the graph Injector.init has just made, so that a graph made again in
     * the same process is the one reached here, not the first one.
     */
    public static void follow(Injector made) {
        core = component = components = appComponent = appComponents = appGraph = graph = made;
        services = application = configModule = configProvider = localeModule = made;
        contextProvider = Injector.getContextComponent();
    }

    private AppComponents() {
    }
}
