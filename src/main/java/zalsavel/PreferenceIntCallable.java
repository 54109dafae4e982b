/*
 * Reads one integer from SharedPreferences when call runs, which lets the lookup be scheduled as a
 * Callable. If the key has no stored value, the given default is returned.
 */
package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class PreferenceIntCallable implements Callable {
    private final String key;
    private final SharedPreferences preferences;
    private final Integer defaultValue;

    PreferenceIntCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // defaultValue is unboxed here, so a null default throws NullPointerException when call
        // runs rather than at construction.
        return Integer.valueOf(this.preferences.getInt(this.key, this.defaultValue.intValue()));
    }
}
