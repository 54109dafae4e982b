package zalsavel;

/**
 * Content identified by a string key.
 *
 */
public interface Keyed<T> {
    /**
     * Returns the string that identifies this content.
     */
    String getKey();
}
