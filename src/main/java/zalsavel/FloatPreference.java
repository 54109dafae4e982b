/*
 * A preference entry whose value is a Float, read from SharedPreferences or JSON and written to an
 * editor under its key; putValue expects a non-null Float.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class FloatPreference extends PreferenceEntry {
    FloatPreference(int id, String key, Float defaultValue) {
        super(id, key, defaultValue);
    }

    @Override
    public final void putValue(SharedPreferences.Editor editor, Object obj) {
        editor.putFloat(getKey(), (Float) obj);
    }

    @Override
    public final Object readJson(JSONObject json) {
        // A missing or non-numeric JSON value yields the default. A present number such as the
        // double 0.1 is narrowed to the nearest float.
        return Float.valueOf((float) json.optDouble(getKey(), ((Float) getDefaultValue()).floatValue()));
    }

    @Override
    public final Object readPreference(SharedPreferences sharedPreferences) {
        return sharedPreferences.getFloat(getKey(), (Float) getDefaultValue());
    }
}
