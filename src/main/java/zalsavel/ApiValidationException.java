/*
 * Checked exception that carries only a message, with no cause and no extra fields.
 */
package zalsavel;

public final class ApiValidationException extends Exception {

	public ApiValidationException(String message) {
		super(message);
	}
}
