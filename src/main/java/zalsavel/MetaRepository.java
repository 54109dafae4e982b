/*
 * Single entry point for metadata lookups: it drops null or empty ids and hands the rest to one
 * shared batch loader.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;

public final class MetaRepository {

    private static volatile MetaRepository instance;

    private MetaBatchLoader batchLoader;

    /**
     * Synchronizing on the class makes the lazy creation run once, even when first calls happen at
     * the same time.
     */
    public static synchronized MetaRepository getInstance() {
        if (instance == null) {
            instance = new MetaRepository();
        }
        return instance;
    }

    private MetaRepository() {
        batchLoader = new MetaBatchLoader();
    }

    /**
     * Duplicate ids are kept here, and MetaRequest collapses them. If every id is empty, the
     * request has no ids and completes on subscription with an empty map.
     */
    public final Observable<Map<String, MetaResult>> fetchMetas(final List<String> metaIds) {
        final List<String> oids = new ArrayList<>();
        for (String id : metaIds) {
            if (!TextUtils.isEmpty(id)) {
                oids.add(id);
            }
        }
        return batchLoader.enqueue(oids);
    }
}
