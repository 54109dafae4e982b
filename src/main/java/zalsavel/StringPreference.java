/*
 * String-typed PreferenceEntry that writes its value under its key and reads it back from
 * SharedPreferences or a JSONObject, returning the default when the key is absent.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class StringPreference extends PreferenceEntry {
    StringPreference(int source, String key, String defaultValue) {
        super(source, key, defaultValue);
    }

    @Override
    public final void putValue(SharedPreferences.Editor editor, Object obj) {
        // The value must be a String or null; any other type throws ClassCastException before the
        // editor is touched.
        editor.putString(getKey(), (String) obj);
    }

    @Override
    public final Object readJson(JSONObject json) {
        return json.optString(getKey(), (String) getDefaultValue());
    }

    @Override
    public final Object readPreference(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(getKey(), (String) getDefaultValue());
    }
}
