package zalsavel;

/**
 * Base of the app's managers. It keeps the component provider a manager reaches its repositories
 * through (AppRepositoryManager.getInstance(context)).
 */
public abstract class BaseManager<T> {
    protected final T context;

    protected BaseManager(T context) {
        this.context = context;
    }

    /**
     * Called when the data the manager works from changes.
     */
    public abstract void onRefresh();

    /**
     * The base's part of a refresh. It holds nothing beyond the provider, which stays valid, so
     * there is nothing to reload here.
     */
    protected void refresh() {
    }
}
