package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * Another way into the one service graph: every component name here is the Injector graph, and the
 * context provider is its application context holder.
 */
public final class AppComponents {
    public static final AppComponents instance = new AppComponents();
    public static final AppComponents INSTANCE = instance;

    public static final Injector core = Injector.instance;
    public static final Injector component = Injector.instance;
    public static final Injector components = Injector.instance;
    public static final Injector appComponent = Injector.instance;
    public static final Injector appComponents = Injector.instance;
    public static final Injector appGraph = Injector.instance;
    public static final Injector graph = Injector.instance;
    public static final Injector services = Injector.instance;
    public static final Injector application = Injector.instance;
    public static final Injector configModule = Injector.instance;
    public static final Injector configProvider = Injector.instance;
    public static final Injector localeModule = Injector.instance;
    public static final AppContextModule contextProvider = Injector.getContextComponent();

    private AppComponents() {
    }
}
