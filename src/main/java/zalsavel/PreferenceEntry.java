package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A typed setting with a key and a default value, stored in preferences and read from JSON. The
 * subclasses (BooleanPreference, FloatPreference, LongSetting, StringPreference) supply the typed
 * reads and the editor write; the key and default are fixed at construction.
 */
abstract class PreferenceEntry<T> {
    private final int source;
    private final String key;
    private final T defaultValue;

    PreferenceEntry(int source, String key, T defaultValue) {
        this.source = source;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final int getSource() {
        return source;
    }

    public final String getKey() {
        return key;
    }

    /**
     * The same key as getKey().
     */
    public final String key() {
        return key;
    }

    public final T getDefaultValue() {
        return defaultValue;
    }

    /**
     * The same default as getDefaultValue().
     */
    public final T defaultValue() {
        return defaultValue;
    }

    public abstract void putValue(SharedPreferences.Editor editor, T value);

    public abstract T readJson(JSONObject json);

    public abstract T readPreference(SharedPreferences preferences);
}
