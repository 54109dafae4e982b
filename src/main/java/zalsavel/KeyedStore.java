/*
 * Contract storing objects by int key and returning them with a result type the caller chooses.
 */
package zalsavel;

public interface KeyedStore {
    <T> T get(int key);
    void put(int key, Object object);
}
