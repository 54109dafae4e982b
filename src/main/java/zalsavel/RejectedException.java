/*
 * Client error that always reports status 491, whatever status is passed.
 */
package zalsavel;

public final class RejectedException extends ClientException {
    public RejectedException(int status, String message) {
        super(491, message);
    }
}
