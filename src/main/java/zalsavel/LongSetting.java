/*
 * Long-valued preference entry that writes and reads its key through SharedPreferences and reads
 * it from JSON. Both reads fall back to the entry's default.
 */
package zalsavel;

import android.content.SharedPreferences;

import org.json.JSONObject;

final class LongSetting extends PreferenceEntry<Long> {
  LongSetting(int id, String key, Long defaultValue) {
    super(id, key, defaultValue);
  }

  @Override
  public void putValue(SharedPreferences.Editor editor, Long value) {
    // The value is unboxed here, so a null Long throws NullPointerException.
    editor.putLong(key(), value);
  }

  @Override
  public Long readJson(JSONObject json) {
    // optLong gives the default when the key is absent or its value is not numeric.
    return json.optLong(key(), defaultValue());
  }

  @Override
  public Long readPreference(SharedPreferences preferences) {
    return preferences.getLong(key(), defaultValue());
  }
}
