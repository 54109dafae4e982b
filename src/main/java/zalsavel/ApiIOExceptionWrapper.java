/*
 * Final subclass of ApiIOException whose two constructors pass the message and the wrapped
 * IOException straight to the parent.
 */
package zalsavel;

import java.io.IOException;

public final class ApiIOExceptionWrapper extends ApiIOException {
	public ApiIOExceptionWrapper(String message, IOException ioException) {
		super(message, ioException);
	}

	public ApiIOExceptionWrapper(IOException ioException) {
		super(ioException);
	}
}
