/*
 * Reads a boolean preference only when call() runs, falling back to the stored default. The result
 * comes back as an Object because the class implements the raw Callable.
 */
package zalsavel;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class PrefBooleanCallable implements Callable {

    private final SharedPreferences preferences;

    private final String key;

    private final Boolean defaultValue;

    PrefBooleanCallable(SharedPreferences sharedPreferences, String str, Boolean bool) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = bool;
    }

    @Override
    public final Object call() throws Exception {
        // A null defaultValue throws a NullPointerException on unboxing, even when the key exists.
        return Boolean.valueOf(this.preferences.getBoolean(this.key, this.defaultValue.booleanValue()));
    }
}
