/*
 * Stores meta items by object id; loadFromCache treats a null get as a miss.
 */
package zalsavel;

interface MetaCache {
    void put(String oid, MetaItem item);

    MetaItem get(String oid);
}
