/*
 * Session preference store whose init registers no default values.
 */
package zalsavel;

public final class EmptyDefaultFlags extends CachedPreferences implements SessionPreferences {
    @Override
    protected final void init() {
    }
}
