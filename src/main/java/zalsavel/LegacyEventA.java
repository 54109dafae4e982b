/*
 * Empty SyncEvent subtype with no fields or methods of its own.
 */
package zalsavel;

public final class LegacyEventA extends SyncEvent {
}
