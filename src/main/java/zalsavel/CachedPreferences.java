/*
 * Write-through cache in front of the static AppPreferences store, keyed by prefix plus the
 * caller's key. Each put writes to AppPreferences first and then updates the in-memory
 * ConcurrentHashMap. Each get answers from that map when the key is present. Otherwise it reads
 * the stored value, falling back to a value stored under "default_" plus the key, then to 0, false
 * or null. Subclasses supply init, which the constructor calls once the map exists.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class CachedPreferences implements KeyValueStore {
    public Gson gson = new GsonBuilder().create();
    private final Map<String, Object> cache;
    /**
     * Only the private constructor sets the prefix, and the public constructor passes an empty
     * string, so keys reach AppPreferences unchanged.
     */
    private String prefix;

    private CachedPreferences(String prefix) {
        this.prefix = prefix;
        cache = new ConcurrentHashMap<>();
        // This runs before any subclass field initializers, so init must not rely on subclass
        // fields.
        init();
    }

    public CachedPreferences() {
        this("");
    }

    protected abstract void init();

    @Override
    public void putInt(String key, int value) {
        key = prefix + key;
        AppPreferences.putInt(key, value);
        cache.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        key = prefix + key;
        AppPreferences.putLong(key, value);
        cache.put(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        key = prefix + key;
        AppPreferences.putFloat(key, value);
        cache.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        key = prefix + key;
        AppPreferences.putBoolean(key, value);
        cache.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        key = prefix + key;
        AppPreferences.putString(key, value);
        // Removing the entry on null stops the cache from answering with a stale string; the next
        // getString reads AppPreferences again.
        if (value != null) {
            cache.put(key, value);
        } else {
            cache.remove(key);
        }
    }

    @Override
    public void remove(String key) {
        key = prefix + key;
        AppPreferences.remove(key);
        cache.remove(key);
    }

    @Override
    public void putObject(String key, Object value) {
        if (value == null) {
            throw new IllegalStateException("Object value must not be null");
        }
        key = prefix + key;
        AppPreferences.putObject(gson, key, value);
        // This lock pairs with the one in getObject so that its check-then-load cannot interleave
        // with this update; the other methods don't take it.
        synchronized (cache) {
            if (value != null) {
                cache.put(key, value);
            } else {
                cache.remove(key);
            }
        }

    }

    @Override
    public void putInt2(String key, int value) {
        putInt(key, value);
    }

    @Override
    public void addToInt(String key, int value) {
        key = prefix + key;
        // The int sum wraps on overflow. Example: with 5 stored, addToInt(k, 3) writes and caches
        // 8.
        value += getInt(key);
        AppPreferences.putInt(key, value);
        cache.put(key, value);
    }

    @Override
    public int getInt(String key) {
        key = prefix + key;
        // If a value of another type is cached under the same key, such as one put with putLong,
        // the cast throws ClassCastException. Misses are not cached, and the default_ lookup runs
        // on every miss as the argument of the outer call.
        return cache.containsKey(key)
                ? ((Integer) cache.get(key))
                : AppPreferences.getInt(key, AppPreferences.getInt("default_" + key, 0));
    }

    @Override
    public long getLong(String key) {
        key = prefix + key;
        return cache.containsKey(key)
                ? ((Long) cache.get(key))
                : AppPreferences.getLong(key, AppPreferences.getLong("default_" + key, 0l));
    }

    @Override
    public float getFloat(String key) {
        key = prefix + key;
        return cache.containsKey(key)
                ? ((Float) cache.get(key))
                : AppPreferences.getFloat(key, AppPreferences.getFloat("default_" + key, 0f));
    }

    @Override
    public boolean getBoolean(String key) {
        key = prefix + key;
        return cache.containsKey(key)
                ? ((Boolean) cache.get(key))
                : AppPreferences.getBoolean(key, AppPreferences.getBoolean("default_" + key, false));
    }

    @Override
    public boolean getBoolean2(String key) {
        return getBoolean(key);
    }

    @Override
    public String getString(String key) {
        key = prefix + key;
        // Only non-null results are cached, so a key with no value and no default reads
        // AppPreferences on every call.
        if (cache.containsKey(key)) {
            return (String) cache.get(key);
        } else {
            String value = AppPreferences.getString(key, AppPreferences.getString("default_" + key, null));
            if (value != null) {
                cache.put(key, value);
            }
            return value;
        }
    }

    @Override
    public Object getObject(String key, Class<?> clazz) {
        key = prefix + key;
        synchronized (cache) {
            Object result;
            // A cached object is returned as the same instance whatever clazz is passed, so
            // callers share it and can mutate it.
            if (cache.containsKey(key)) {
                result = cache.get(key);
            } else {
                result = AppPreferences.getObject(gson, key, clazz, null);
                if (result == null) {
                    result = AppPreferences.getObject(gson, "default_" + key, clazz, null);
                }
                if (result != null) {
                    cache.put(key, result);
                }
            }
            return result;
        }
    }

    /**
     * Defaults are written only to storage, never to the cache, so they apply only to keys that
     * are neither cached nor stored.
     */
    public void setDefaultInt(String key, int value) {
        key = prefix + key;
        AppPreferences.putInt("default_" + key, value);
    }

    public void setDefaultLong(String key, long value) {
        key = prefix + key;
        AppPreferences.putLong("default_" + key, value);
    }

    public void setDefaultFloat(String key, float value) {
        key = prefix + key;
        AppPreferences.putFloat("default_" + key, value);
    }

    public void setDefaultBoolean(String key, boolean value) {
        key = prefix + key;
        AppPreferences.putBoolean("default_" + key, value);
    }

    public void setDefaultString(String key, String value) {
        key = prefix + key;
        AppPreferences.putString("default_" + key, value);
    }
}
