/*
 * WorkManager job that drains queued sync requests from the shared RequestCacheManager and sends
 * each one as a PUT through PushAPIs. It first makes sure the manager exists and has loaded its
 * queue, then loops on next() and reports each outcome with onSuccess or onFailure. The loop ends
 * on an empty queue, an empty pending list or the first thrown error, and SyncStateHolder's
 * syncing flag is cleared before returning.
 */
package com.zalsavel.mangarock.android.service.fbpush;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.List;

import zalsavel.KeyValuePair;
import zalsavel.Logger;
import zalsavel.MetaObject;
import zalsavel.PairMapUtils;
import zalsavel.PaymentResult;
import zalsavel.AppPreferences;
import zalsavel.PushServiceFactory;
import retrofit2.Retrofit;
import zalsavel.RequestCacheManager;
import zalsavel.SyncStateHolder;


public class SyncWorker extends Worker {

    private static Logger logger = Logger.builder().tag("SyncWorker").build();

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        if (RequestCacheManager.getInstance() == null) {
            // The argument is the inverse of the stored preference, so a device without the
            // preference (default false) initialises with true.
            RequestCacheManager.init(!AppPreferences.getBoolean("migrate-favorite-push-notification-v2", false));
        }
        RequestCacheManager loader = RequestCacheManager.getInstance();
        // Holding the pendingRequests lock makes the loaded check, the cancel and the load one
        // step for any thread that synchronizes on the same list; an unfinished currentRequest is
        // cancelled before reloading.
        synchronized (loader.pendingRequests) {
            if (!loader.loaded) {
                if (loader.currentRequest != null && !loader.currentRequest.isDone()) {
                    loader.currentRequest.cancel();
                }
                loader.load();
            }
        }

        Retrofit clientFactory = PushServiceFactory.getPushClient();
        PushAPIs service = clientFactory.create(PushAPIs.class);
        while (true) {
            try {
                MetaObject request = RequestCacheManager.getInstance().next();
                if (request != null) {
                    // For example baseUrl "B", subtype "s" and objectId "42" give "B/v0/s/42".
                    String url = request.getBaseUrl() + "/v0/" + request.getSubtype() + "/" + request.getObjectId();
                    HashMap<String, String> hash = new HashMap<>();
                    // String fields become headers, relations the JSON body and attributes the
                    // query map; each stays an empty map when its list is absent, and headers also
                    // when the list is empty.
                    List<KeyValuePair<String>> stringKeyValuePairs = request.getStringFields();
                    if (stringKeyValuePairs != null && stringKeyValuePairs.size() > 0)
                        hash = PairMapUtils.toStringMap(stringKeyValuePairs);
                    HashMap<String, Object> relations = new HashMap<>();
                    List<KeyValuePair> relationList = request.getRelations();
                    if (relationList != null) relations = PairMapUtils.toMap(relationList);
                    HashMap<String, Object> attributes = new HashMap<>();
                    List<KeyValuePair> attributeList = request.getAttributes();
                    if (attributeList != null) attributes = PairMapUtils.toMap(attributeList);

                    // execute() blocks this worker thread until the response arrives; a transport
                    // error throws and is handled by the catch below.
                    PaymentResult response = service.put(url, hash, relations, attributes).execute().body();
                    // Any returned body is passed to onSuccess; a null body goes to
                    // onFailure.
                    if (response != null) {
                        RequestCacheManager.getInstance().onSuccess();
                    } else {
                        RequestCacheManager.getInstance().onFailure();
                    }
                } else {
                    // A null request means nothing is queued, so the loop ends.
                    SyncStateHolder.getInstance().syncing = false;
                    break;
                }

            } catch (Throwable e) {
                logger.error ("Error when trigger SyncWorker " + e.getMessage());
                // delete executing request when error occur
                RequestCacheManager loader2 = RequestCacheManager.getInstance();
                synchronized ( loader2.pendingRequests ) {
                    // Only the entry stored under this key is removed, then the loop ends, leaving
                    // other pending requests for a later run.
                    loader2.remove (loader2.lookup ( "mrma-executing-request-cache-manager" )) ;
                    break ;
                }
            }
            // Ends the loop after a handled request once the pending list is empty, without
            // another call to next().
            if (RequestCacheManager.getInstance().pendingRequests.size() == 0) {
                break;
            }
        }
        SyncStateHolder.getInstance().syncing = false;
        // Success is returned even when requests failed or an error ended the loop.
        return new Result.Success();
    }
}
