/*
 * Declares a distinct interface type that adds no members beyond KeyValueStore.
 */
package zalsavel;

public interface ListSortSettingsStore extends KeyValueStore {
}
