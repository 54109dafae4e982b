/*
 * ServiceException subtype; DownloadState checks for this type when deciding whether a download
 * error is final.
 */
package zalsavel;

public final class RetryableServiceException extends ServiceException {
    public RetryableServiceException(int code, String message) {
        super(code, message);
    }

    public RetryableServiceException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
