package zalsavel;

/**
 * The app's core component (the service graph), as the subscription screens reach it.
 */
public final class MRCoreInjector {
    private MRCoreInjector() {
    }

    public static Injector getCoreComponent() {
        return Injector.instance;
    }
}
