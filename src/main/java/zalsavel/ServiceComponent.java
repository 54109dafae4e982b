package zalsavel;

/**
 * Implemented by DaggerAppInjector through AppInjector, with each getter served by its own
 * provider.
 */
public interface ServiceComponent {
    IdLookup getService();
    DataComponent getData();

    /**
     * The data services' handle (ServiceModule's).
     */
    ServiceHandle getServiceHandle();
}
