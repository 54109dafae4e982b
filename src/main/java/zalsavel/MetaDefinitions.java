package zalsavel;

/**
 * Names shared by the meta objects that queue server operations (MetaObject and its subclasses).
 */
public final class MetaDefinitions {

    /**
     * The HTTP method a queued meta object stands for. HttpMethodTypeAdapter writes and reads it by
     * code.
     */
    public enum Kind {
        GET,
        POST,
        PUT,
        DELETE
    }

    private MetaDefinitions() {
    }
}
