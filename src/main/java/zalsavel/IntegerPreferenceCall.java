package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Defers the read, so the int preference is fetched each time call() runs, not at construction.
 */
final class IntegerPreferenceCall implements Callable<Integer> {
    private final SharedPreferences preferences;
    private final String key;
    private final Integer defaultValue;

    IntegerPreferenceCall(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Integer call() {
        // Returns defaultValue when the key is absent (a null default throws while unboxing). A
        // non-int value under the key throws ClassCastException.
        return this.preferences.getInt(this.key, this.defaultValue);
    }
}
