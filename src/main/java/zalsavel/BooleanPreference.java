/*
 * Preference entry for a boolean setting. It writes the value under its key and reads it back from
 * SharedPreferences or a JSONObject, falling back to the entry's default value when the key is
 * absent.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class BooleanPreference extends PreferenceEntry {
  BooleanPreference(int id, String key, Boolean defaultValue) {
    super(id, key, defaultValue);
  }

  @Override
  public final void putValue(SharedPreferences.Editor editor, Object value) {
    // The value must be a Boolean, or the cast throws ClassCastException.
    editor.putBoolean(this.getKey(), ((Boolean) value));
  }

  @Override
  public final Object readJson(JSONObject jsonObject) {
    return ((Boolean) jsonObject.optBoolean(this.getKey(), (Boolean) this.getDefaultValue()));
  }

  @Override
  public final Object readPreference(SharedPreferences sharedPrefs) {
    return ((Boolean) sharedPrefs.getBoolean(this.getKey(), (Boolean) this.getDefaultValue()));
  }
}
