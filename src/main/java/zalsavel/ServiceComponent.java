package zalsavel;

/**
 * Implemented by DaggerAppInjector through AppInjector, with each getter served by its own
 * provider.
 */
public interface ServiceComponent {
    IdLookup getService();
    DataComponent getData();
}
