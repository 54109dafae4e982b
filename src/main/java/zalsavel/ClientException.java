/*
 * ServiceException subtype; RejectedException builds on it with a fixed status.
 */
package zalsavel;

public class ClientException extends ServiceException {
    private static final long serialVersionUID = 1;

    public ClientException(int status, String message) {
        super(status, message);
    }
}
