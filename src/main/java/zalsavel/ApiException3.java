/*
 * Wraps an ErrorInfo holding a numeric code and a message in a checked exception. The public
 * constructors build the ErrorInfo from a code and a message, with or without a cause. The private
 * ones pass that message to Exception as its detail message and keep the ErrorInfo.
 */
package zalsavel;

public final class ApiException3 extends Exception {
    /**
     * Package-private and mutable, so classes in the same package can read or replace the code and
     * message after construction.
     */
    ErrorInfo error;

    private ApiException3(ErrorInfo errorInfo) {
        this(errorInfo, null);
    }

    public ApiException3(int code, String message) {
        this(new ErrorInfo(code, message));
    }

    private ApiException3(ErrorInfo errorInfo, Exception cause) {
        super(errorInfo.message, cause);
        this.error = errorInfo;
    }

    public ApiException3(int code, String message, Exception cause) {
        this(new ErrorInfo(code, message), cause);
    }
}
