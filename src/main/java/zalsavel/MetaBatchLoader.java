/*
 * Batches metadata lookups by id. Each caller's ids become a pending request, and a task is posted
 * on a private handler thread 10 ms after the latest enqueue; every new call pushes that task
 * back. dispatch moves all pending requests to the active list and looks up the union of their ids
 * in the memory cache, then the disk cache, then over the network. Each map of results it gets
 * goes to every active request that asked for those ids, and a request emits its whole map once
 * each of its ids holds a success or error result. The lock guards the three request lists, which
 * caller threads and the dispatch path share.
 */
package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;

import com.zalsavel.mangarock.android.service.meta.MetaAPIs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.plugins.RxJavaPlugins;

final class MetaBatchLoader {
    /**
     * Guards pendingRequests, activeRequests and requestedIds; it is taken again inside methods
     * that already hold it, which Java monitors allow.
     */
    private final Object lock = new Object();
    private Handler handler;
    private Runnable dispatchTask;

    private MetaAPIs metaApi;
    private MetaCache memoryCache;
    private MetaCache diskCache;

    /**
     * Requests enqueued since the last dispatch; dispatch drains this list into activeRequests.
     */
    private List<MetaRequest> pendingRequests;
    /**
     * Requests still waiting for results; removeCompleted drops them once they are complete.
     */
    private List<MetaRequest> activeRequests;
    /**
     * Ids a dispatch is fetching over the network right now. loadFromCache drops these ids from a
     * later batch so the same id is not fetched twice at once. The in-flight fetch still reaches
     * the later request, because delivery scans every active request.
     */
    private List<String> requestedIds;

    MetaBatchLoader() {
        pendingRequests = new ArrayList<>();
        activeRequests = new ArrayList<>();
        requestedIds = new ArrayList<>();

        metaApi = MetaServerClient.getInstance().create(MetaAPIs.class);

        memoryCache = new MemoryMetaCache();
        diskCache = new StoredMetaCache();

        // One background thread per loader; the single MetaRepository instance creates one loader.
        HandlerThread handlerThread = new HandlerThread("MetaRepository - HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        dispatchTask = new DispatchRunnable(this);
    }

    /**
     * Each top-level key of the response is handed to MetaTypeResolver, which picks the class by
     * substring. The entry is then instantiated reflectively and filled from its JSON, and the
     * value stored is whatever fromJson returns.
     */
    private static Map<String, MetaItem> parseMetaItems(JSONObject json) {
        Map<String, MetaItem> metaObjects = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                JSONObject keyJSON = json.getJSONObject(key);
                MetaItem item = ((MetaItem) MetaTypeResolver.resolveClass(key).newInstance());
                metaObjects.put(key, item.fromJson(keyJSON));
            } catch (Throwable e) {
                metaObjects.put(key, new FailedMetaItem());
            }
        }
        return metaObjects;
    }

    final Observable<Map<String, MetaResult>> enqueue(final List<String> oids) {
        synchronized (lock) {
            // Removing the pending task before posting again debounces dispatch: calls at 0, 4 and
            // 8 ms leave one task due at 18 ms that serves all three requests.
            handler.removeCallbacks(dispatchTask);
            MetaRequest request = new MetaRequest(oids);
            pendingRequests.add(request);

            handler.postDelayed(dispatchTask, 10);

            // The Flowable is lazy: MetaRequestSubscriber attaches the emitter as the request's
            // listener on subscription, and BUFFER holds the single map until it is requested.
            Flowable source = Flowable.create(new MetaRequestSubscriber(request), BackpressureStrategy.BUFFER);
            Observable<Map<String, MetaResult>> result = new ObservableFromPublisher<>(source);
            // The assembly hook is applied only when a global RxJava assembly hook is installed.
            Function hook = RxJavaPlugins.getOnObservableAssembly();
            if (hook != null) {
                result = (Observable) RxJavaPlugins.onAssembly(result);
            }
            return result;
        }
    }

    /**
     * Runs one batch and returns true; failures after the lists are moved are delivered to
     * requests as error results rather than thrown.
     */
    Boolean dispatch() throws Exception {
        List<String> ids;
        synchronized (lock) {
            // The set merges ids shared by several requests, so each id is looked up once per
            // batch.
            Set<String> aggregatedIds = new HashSet<>();
            for (MetaRequest req : pendingRequests) {
                aggregatedIds.addAll(req.ids);
            }

            ids = new ArrayList<>(aggregatedIds);
            activeRequests.addAll(pendingRequests);
            pendingRequests.clear();
        }

        try {
            // loadFromCache removes from ids every id it served from memory or from a fresh disk
            // entry, and every id already being fetched. What remains afterwards is exactly what
            // must go to the network.
            Map<String, MetaItem> cachedMetas = loadFromCache(ids);

            // Deliver cache results
            deliverResults(cachedMetas);

            // If they all loaded, finish
            if (ids == null || ids.isEmpty()) {
                // Reached when the caches and in-flight fetches covered every id.
                return true;
            }

            synchronized (lock) {
                // Marks these ids as in flight before the blocking network call, so a concurrent
                // batch skips them.
                requestedIds.addAll(ids);
            }
            // Fetch the rest from the network
            Map<String, MetaItem> newMetas = fetchRemote(ids);
            synchronized (lock) {
                requestedIds.removeAll(ids);
            }

            // Deliver network results
            deliverResults(newMetas);
        } catch (Throwable err) {
            // Clearing the in-flight marks on failure as well keeps later batches from skipping
            // these ids indefinitely; the same error is then recorded for each id of the batch.
            synchronized (lock) {
                requestedIds.removeAll(ids);
            }

            // Deliver error
            deliverError(ids, err);
        }
        return true;
    }

    /**
     * Fetches the ids synchronously and parses the response. Nested ids are then resolved the same
     * way, cache first and then a recursive fetch, so each object receives its nested objects
     * before it is cached and returned.
     */
    private Map<String, MetaItem> fetchRemote(List<String> ids) throws Exception {
        PaymentResult mangaDetailResponse = metaApi.getMetaDetail(ids).execute().body();

        // A missing body becomes an IOException, and a non-zero code a CodedException carrying
        // data as its message; dispatch turns either into error results for every id of the batch.
        if (mangaDetailResponse == null) {
            throw new IOException("Response empty");
        }
        if (mangaDetailResponse.code != 0) {
            throw new CodedException(mangaDetailResponse.code, (String) mangaDetailResponse.data);
        }

        // Parse list of MetaObjects
        Map<String, MetaItem> metaObjects;
        // data must be a map from key to object JSON; if it is not, the cast throws and dispatch
        // reports the error.
        JSONObject json = new JSONObject((Map) mangaDetailResponse.data);
        metaObjects = parseMetaItems(json);

        // Duplicates are removed within each object's nested ids but not across objects, so an id
        // nested in two objects appears twice here.
        List<String> subIds = new ArrayList<>();
        for (MetaItem object : metaObjects.values()) {
            Collection<String> nested = object.getNestedOid();
            if (nested != null && !nested.isEmpty()) {
                subIds.addAll(new HashSet<>(nested));
            }
        }

        if (subIds != null && !subIds.isEmpty()) {
            // Cached nested objects are taken first; loadFromCache removes them from subIds,
            // leaving only ids that still need a request.
            Map<String, MetaItem> subObjects = loadFromCache(subIds);
            if (subIds != null && !subIds.isEmpty()) {
                // The recursive call resolves and caches the next level of nesting in turn, so
                // nesting is followed until a level needs no network request.
                subObjects.putAll(fetchRemote(subIds));
            }
            // Every top-level object receives the same combined map of nested objects.
            for (MetaItem object : metaObjects.values()) {
                object.setNestedMetaObject(subObjects);
            }
        }

        // Cache
        for (String key : metaObjects.keySet()) {
            // Each parsed entry, FailedMetaItem placeholders included, is written to both caches.
            memoryCache.put(key, metaObjects.get(key));
            diskCache.put(key, metaObjects.get(key));
        }

        return metaObjects;
    }

    /**
     * Returns the cached items and, as a side effect, removes from oids each id that needs no
     * network request; oids must therefore be a mutable list.
     */
    private Map<String, MetaItem> loadFromCache(List<String> oids) {
        Map<String, MetaItem> result = new HashMap<>();
        for (Iterator<String> iterator = oids.iterator(); iterator.hasNext(); ) {
            String oid = iterator.next();
            // Check memory cache
            MetaItem item = memoryCache.get(oid);
            if (item != null) {
                result.put(oid, item);
                // Memory hits carry no age check.
                iterator.remove();
                continue;
            }

            // Check stored cache
            item = diskCache.get(oid);
            // A disk entry without a positive updatedAt counts as a miss.
            if (item != null && item.getUpdatedAt() > 0) {
                result.put(oid, item);
                long updatedAt = item.getUpdatedAt();
                // The age in seconds is compared with one hour. An entry saved 7200 s ago gives
                // 7200 > 3600 and expires; one saved 1800 s ago is kept and promoted to memory.
                boolean shouldExpire = (System.currentTimeMillis() - updatedAt) / 1000f > 60 * 60;
                if (!shouldExpire) {
                    memoryCache.put(oid, item);
                    iterator.remove();
                }
                // An expired entry is still returned and delivered, but its id stays in oids so it
                // is fetched again. A request whose ids are all covered this way completes with
                // the expired items before the new fetch arrives.
                continue;
            }

            // An id another batch is already fetching is dropped here; that fetch's delivery fills
            // this batch's requests too.
            synchronized (lock) {
                // Check for other existing requests
                for (String otherOid : requestedIds) {
                    if (otherOid.equals(oid)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Places each matching item in every still-requesting active request, not only those of the
     * current batch, then completes the requests that now hold all their ids.
     */
    private void deliverResults(Map<String, MetaItem> resultMetas) {
        synchronized (lock) {
            // An empty map returns before notifying anyone, so no request completes on an empty
            // delivery.
            if (resultMetas == null || resultMetas.isEmpty()) {
                return;
            }

            for (MetaRequest req : activeRequests) {
                if (req.state == MetaRequest.RequestState.REQUESTING) {
                    for (String oid : resultMetas.keySet()) {
                        for (String reqId : req.ids) {
                            if (reqId.equals(oid)) {
                                // A placeholder from parseMetaItems becomes an error result for
                                // that id.
                                if (resultMetas.get(oid) instanceof FailedMetaItem) {
                                    req.results.put(oid, MetaRequest.errorResult(oid, new Exception("Can't receive manga from server")));
                                    continue;
                                } else {
                                    Map<String, MetaResult> results = req.results;
                                    // Each request receives duplicate() of the item rather than
                                    // the cached instance itself.
                                    MetaItem metaObjectCopy = resultMetas.get(oid).duplicate();
                                    MetaResult metaResult = new MetaResult();
                                    metaResult.item = metaObjectCopy;
                                    metaResult.key = oid;
                                    metaResult.state = MetaResult.ResultState.SUCCESS;
                                    results.put(oid, metaResult);
                                    continue;
                                }
                            }
                        }
                    }

                    req.notifyIfDone();
                }
            }

            removeCompleted();
        }
    }

    /**
     * Records the same error for each id of the failed batch in every still-requesting active
     * request that asked for it, then completes the ones that now hold all their ids.
     */
    private void deliverError(List<String> oids, Throwable error) {
        synchronized (lock) {
            if (oids == null || oids.isEmpty()) {
                return;
            }

            for (MetaRequest req : activeRequests) {
                if (req.state == MetaRequest.RequestState.REQUESTING) {
                    for (String oid : oids) {
                        for (String reqId : req.ids) {
                            if (reqId.equals(oid)) {
                                req.results.put(oid, MetaRequest.errorResult(oid, error));
                            }
                        }
                    }
                    req.notifyIfDone();
                }
            }
            removeCompleted();
        }
    }

    /**
     * Drops requests that notifyIfDone marked complete. A complete request with no subscriber yet
     * is dropped too; its results still reach a later subscriber through MetaRequestSubscriber.
     */
    private void removeCompleted() {
        synchronized (lock) {
            for (Iterator<MetaRequest> iterator = activeRequests.iterator(); iterator.hasNext(); ) {
                MetaRequest req = iterator.next();
                if (req.state == MetaRequest.RequestState.SUCCESS) {
                    iterator.remove();
                }
            }
        }
    }
}
