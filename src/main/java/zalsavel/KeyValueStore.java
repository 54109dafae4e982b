/*
 * Declares typed get and put operations keyed by string, plus remove, object storage with a class
 * argument, and addToInt. UserPreferences and SessionPreferences extend it without adding methods.
 */
package zalsavel;

public interface KeyValueStore {
    String getString(String key);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key);

    boolean getBoolean2(String key);

    Object getObject(String key, Class<?> clazz);

    void remove(String key);

    float getFloat(String key);

    void putLong(String key, long value);

    long getLong(String key);

    void putInt2(String key, int value);

    void addToInt(String key, int value);

    void putObject(String key, Object value);

    void putString(String key, String value);

    int getInt(String key);

    void putFloat(String key, float value);
}
