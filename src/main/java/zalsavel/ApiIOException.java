/*
 * IOException subtype that wraps another IOException as its cause, with or without a message of
 * its own.
 */
package zalsavel;

import java.io.IOException;

public class ApiIOException extends IOException {
	private static final long serialVersionUID = 1L;

	public ApiIOException(String message, IOException cause) {
		super(message, cause);
	}

	public ApiIOException(IOException cause) {
		super(cause);
	}
}
