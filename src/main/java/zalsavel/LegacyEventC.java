/*
 * Empty LegacyEventBase subtype with no fields or methods of its own.
 */
package zalsavel;

public final class LegacyEventC extends LegacyEventBase {
}
