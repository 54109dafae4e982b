/*
 * Settings are reached in two ways. The singleton reads the favorites sorting through the graph's
 * ListSortSettingsStore. The static methods use the context component's SharedPreferences directly
 * and look it up again on every call. Each put uses its own editor, so several puts are separate
 * commits.
 */
package zalsavel;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Static key-value access to the app's default SharedPreferences (the one AppContextModule
 * provides). Objects are stored as their Gson JSON text. Writes are applied asynchronously.
 */
public final class AppPreferences {
    /**
     * volatile lets the double-checked lock in getInstance give other threads a fully built
     * instance.
     */
    private static volatile AppPreferences instance;
    private static final Gson plainGson = new Gson();

    /**
     * The favorites sorting store (the graph's ListSortSettingsStore binding).
     */
    public final ListSortSettingsStore prefs;

    private AppPreferences() {
        // Injector.instance must already exist when getInstance is first called.
        this.prefs = Injector.instance.preferences();
    }

    public static AppPreferences getInstance() {
        // The first check skips the lock once the instance is set. The second check, inside the
        // lock, keeps two racing threads from making two instances.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public int getFavoritesSortBy() {
        return prefs.getInt("favorites-sort-by");
    }

    private static SharedPreferences store() {
        // Not cached, so these static methods work as soon as the context component is set.
        return Injector.getContextComponent().getSharedPreferences();
    }

    public static boolean contains(String key) {
        return store().contains(key);
    }

    public static void remove(String key) {
        store().edit().remove(key).apply();
    }

    public static int getInt(String key, int defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning defaultValue.
        return store().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        store().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return store().getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        store().edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    /**
     * Reads the JSON stored under key as clazz; defaultValue when nothing is stored.
     */
    public static <T> T getObject(Gson gson, String key, Class<T> clazz, T defaultValue) {
        String json = store().getString(key, null);
        // Only an absent key gives defaultValue. putObject(key, null) stores the text "null",
        // which Gson reads back as null, not as defaultValue.
        if (json == null) {
            return defaultValue;
        }
        return gson.fromJson(json, clazz);
    }

    public static void putObject(Gson gson, String key, Object value) {
        store().edit().putString(key, gson.toJson(value)).apply();
    }

    public static void putObject(String key, Object value) {
        // Uses the default Gson, which is also the one getMap reads with.
        putObject(plainGson, key, value);
    }

    /**
     * Reads a string map stored with putObject; defaultValue when nothing is stored.
     */
    public static Map<String, String> getMap(String key, Map<String, String> defaultValue) {
        String json = store().getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a map of String
        // to String rather than a raw map.
        return plainGson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
