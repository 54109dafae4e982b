package zalsavel;

/**
 * A failed account operation: its code (1002 for an unknown failure) and message.
 */
public final class AccountError {
    public final int code;
    public final String message;

    public AccountError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
