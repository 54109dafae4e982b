package zalsavel;

import java.util.HashMap;
import java.util.Map;

/**
 * The meta items fetched or read from disk in this process, by oid.
 */
final class MemoryMetaCache implements MetaCache {
    private final Map<String, MetaItem> items = new HashMap<>();

    @Override
    public final synchronized void put(String oid, MetaItem item) {
        items.put(oid, item);
    }

    @Override
    public final synchronized MetaItem get(String oid) {
        return items.get(oid);
    }
}
