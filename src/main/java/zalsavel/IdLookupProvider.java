package zalsavel;

/**
 * The app graph's lookup between manga ids and their keys.
 */
public final class IdLookupProvider {
    private IdLookupProvider() {
    }

    public static IdLookup get() {
        return AppGraph.instance.appInjector.getService();
    }
}
