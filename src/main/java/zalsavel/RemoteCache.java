package zalsavel;

import java.util.List;

/**
 * Object store over the local database, one table per entity class. Ids may be passed as numbers
 * or as their decimal strings.
 */
public interface RemoteCache {

    /**
     * The stored entity of that class with that id, or null.
     */
    <T> T get(Object id, Class<T> clazz);

    /**
     * Inserts the entity or replaces the stored one with the same id.
     */
    void put(Object entity);

    void remove(Object id, Class<?> clazz);

    void removeAll(List<?> ids, Class<?> clazz);

    /**
     * Deletes the given entities, all of one class.
     */
    void deleteAll(List<?> entities) throws Exception;
}
