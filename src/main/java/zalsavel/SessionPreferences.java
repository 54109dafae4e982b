/*
 * A KeyValueStore subtype that adds no methods, giving the store a distinct type name.
 */
package zalsavel;

public interface SessionPreferences extends KeyValueStore {
}
