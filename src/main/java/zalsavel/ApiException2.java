/*
 * Checked exception that carries an integer error code. The cause-taking constructor appends the
 * cause's message after a colon, so a null cause leaves the message ending in ": ".
 */
package zalsavel;

public final class ApiException2 extends Exception {

	private int errorCode;

	public ApiException2(String message, Throwable cause, int errorCode) {
		super(new StringBuilder().append(message).append(": ").append(cause != null ? cause.getMessage() : "").toString(), cause);
		this.errorCode = errorCode;
	}

	public ApiException2(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

}
