package zalsavel;

/**
 * The data services' handle of the app graph, for a component provider.
 */
public final class ServiceHandleProvider {
    private ServiceHandleProvider() {
    }

    public static ServiceHandle get(ComponentProvider provider) {
        return AppGraph.instance.appInjector.getServiceHandle();
    }
}
