package zalsavel;

/**
 * Argument checks for building the REST client.
 */
public final class RestUtils {
    private RestUtils() {
    }

    /**
     * Returns object, or throws NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
