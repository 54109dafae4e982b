/*
 * CachedPreferences with the empty key prefix and an init that does nothing.
 */
package zalsavel;

public final class DefaultPreferences extends CachedPreferences implements KeyValueStore {
    @Override
    protected final void init() {
    }
}
