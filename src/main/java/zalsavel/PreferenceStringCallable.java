/*
 * Callable that reads one string from SharedPreferences only when call runs, not at construction,
 * returning defaultValue when key has no entry.
 */
package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class PreferenceStringCallable implements Callable {
    private final String defaultValue;
    private final String key;
    private final SharedPreferences preferences;

    PreferenceStringCallable(final SharedPreferences preferences, final String key,
                             final String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // If key holds a value that is not a string, getString throws ClassCastException, and that
        // exception propagates out of call.
        return this.preferences.getString(this.key, this.defaultValue);
    }
}
