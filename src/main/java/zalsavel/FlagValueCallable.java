package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Defers the read, so the long preference is fetched each time call() runs, not at construction.
 */
final class FlagValueCallable implements Callable<Long> {
    private final SharedPreferences preferences;
    private final String key;
    private final Long defaultValue;

    FlagValueCallable(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Long call() {
        // Returns defaultValue when the key is absent (a null default throws while unboxing). A
        // non-long value under the key throws ClassCastException.
        return this.preferences.getLong(this.key, this.defaultValue);
    }
}
