package zalsavel;

/**
 * Marks an adapter that GsonAdapterFactory builds with the shared field id reader and writer.
 */
public interface OptimizedAdapter {
}
