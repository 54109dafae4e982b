package zalsavel;

/**
 * Base of the gift and prefetch config adapters; the same contract as JsonTypeAdapter.
 */
public abstract class JsonAdapterBase extends JsonTypeAdapter {
}
