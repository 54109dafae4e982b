/*
 * Checked exception with no message, cause or fields of its own.
 */
package zalsavel;

public final class GenericFailureException extends Exception {
}
