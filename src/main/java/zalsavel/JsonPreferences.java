package zalsavel;

import org.json.JSONObject;

/**
 * The server config store: JSON documents by name ("server-app-config", "server-ads-config" ...),
 * read into and written from their models with the app's Gson; a name nobody stored yet reads its
 * default document. Plain values (strings, numbers, flags) are kept beside them.
 */
public interface JsonPreferences extends ServerConfigStore {
    void setDefault(String key, JSONObject value);

    Object getGsonObject(String key, Class<?> clazz);

    void putGsonObject(String key, Object object);

    <T> T get(String key, Class<T> clazz);

    <T> T getConfig(String key, Class<T> clazz);
}
