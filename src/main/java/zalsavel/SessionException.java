/*
 * Checked exception with no members of its own; Session reports its error in this type.
 */
package zalsavel;

public final class SessionException extends Exception
{
}
