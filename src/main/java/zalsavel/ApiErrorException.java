/*
 * Final ApiException subtype that only passes its status and message upward.
 */
package zalsavel;

public final class ApiErrorException extends ApiException {
    public ApiErrorException(int status, String message) {
        super(status, message);
    }
}
