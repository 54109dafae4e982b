/*
 * Error type for source failures, carrying a message and, optionally, the underlying cause.
 */
package zalsavel;

public final class SourceException extends AppException {
    private static final long serialVersionUID = -4407533730831239458L;

    public SourceException(String message) {
        super(message);
    }

    public SourceException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
