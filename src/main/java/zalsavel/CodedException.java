/*
 * Checked exception that carries a public, mutable integer error code along with its message and
 * an optional cause.
 */
package zalsavel;

public final class CodedException extends Exception {
    public int errorCode;

    public CodedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CodedException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
