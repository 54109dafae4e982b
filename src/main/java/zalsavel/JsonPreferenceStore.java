package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A key-value store in a SharedPreferences file of its own whose objects are JSON documents, read
 * and written with the graph's Gson (the project's model adapters). Document defaults are set by
 * setupDefaults, which runs once when the store is made; a stored document replaces its default.
 * A plain value nobody stored reads the default the key-value stores keep for it (the server
 * endpoints ServerConfigDefaults sets at start, for example).
 */
public abstract class JsonPreferenceStore {
    protected final String name;
    private final SharedPreferences preferences;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    protected JsonPreferenceStore(String name, String fileName) {
        this.name = name;
        this.preferences = Injector.instance.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        setupDefaults();
    }

    protected abstract void setupDefaults();

    public void setDefault(String key, JSONObject value) {
        defaults.put(key, value.toString());
    }

    /**
     * The document stored under key (or its default) as clazz; null when there is neither.
     */
    public Object getGsonObject(String key, Class<?> clazz) {
        String json = preferences.getString(key, defaults.get(key));
        if (json == null) {
            return null;
        }
        return Injector.instance.gson().fromJson(json, clazz);
    }

    public void putGsonObject(String key, Object object) {
        preferences.edit().putString(key, Injector.instance.gson().toJson(object)).apply();
    }

    public <T> T get(String key, Class<T> clazz) {
        return clazz.cast(getGsonObject(key, clazz));
    }

    public <T> T getConfig(String key, Class<T> clazz) {
        return clazz.cast(getGsonObject(key, clazz));
    }

    public Object getObject(String key, Class<?> clazz) {
        return getGsonObject(key, clazz);
    }

    public void putObject(String key, Object value) {
        putGsonObject(key, value);
    }

    public String getString(String key) {
        return preferences.getString(key, AppPreferences.getString("default_" + key, null));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, AppPreferences.getInt("default_" + key, 0));
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putInt2(String key, int value) {
        putInt(key, value);
    }

    public void addToInt(String key, int value) {
        putInt(key, getInt(key) + value);
    }

    public long getLong(String key) {
        return preferences.getLong(key, AppPreferences.getLong("default_" + key, 0L));
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, AppPreferences.getFloat("default_" + key, 0f));
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, AppPreferences.getBoolean("default_" + key, false));
    }

    public boolean getBoolean2(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
