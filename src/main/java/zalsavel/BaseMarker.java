/*
 * Adds no members of its own, so implementers only fulfil KeyValueStore.
 */
package zalsavel;

public interface BaseMarker extends KeyValueStore {
}
