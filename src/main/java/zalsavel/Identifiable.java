package zalsavel;

/**
 * Repositories key cache lookups and dispatched results by getStringId.
 */
public interface Identifiable extends JsonReadable {

    /**
     * Returns the id of this object as a string.
     */
    String getStringId();
}
