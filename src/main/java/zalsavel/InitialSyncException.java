/*
 * Checked exception type with no fields, messages or constructors of its own.
 */
package zalsavel;

public final class InitialSyncException extends Exception {
}
