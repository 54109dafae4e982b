/*
 * ApiException subtype for service errors that passes status, message and an optional cause
 * straight through.
 */
package zalsavel;

public class ServiceException extends ApiException {
    private static final long serialVersionUID = 1;

    public ServiceException(int status, String message) {
        super(status, message);
    }

    public ServiceException(int status, String message, Throwable cause) {
        super(status, message, cause);
    }
}
