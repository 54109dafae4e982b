/*
 * Checked exception that carries an integer status code next to its message. The code is protected
 * so subclasses can set it, and it is read through the final getCode.
 */
package zalsavel;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1;
    protected int code;

    public ApiException(int status, String message) {
        super(message);
        code = status;
    }

    public ApiException(int status, String message, Throwable cause) {
        super(message, cause);
        code = status;
    }

    public final int getCode() {
        return code;
    }
}
