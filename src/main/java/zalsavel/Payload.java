/*
 * Marker interface with no members that bounds the payload type of Session and SessionFactory.
 */
package zalsavel;

public interface Payload
{
}
