package zalsavel;

/**
 * The outcome of a billing call: its response code (0 is success) and message. ApiException3
 * carries one; PremiumPurchaseHelper's listeners receive one.
 */
public final class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
