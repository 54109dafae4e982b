/*
 * Queues push-subscription requests, for the device token and for individual topics, into
 * RequestCacheManager and schedules their upload through SyncWorkerScheduler. The async entry
 * points get the token from a PushTokenOnSubscribe source, move to the io scheduler and pass the
 * token to a mapper, which wraps a synchronous method of this class in a Callable. Each
 * synchronous method builds PUT requests named "push", enqueues them, and then either starts a
 * sync worker at once or restarts a 30-second delayed sync. Nothing is scheduled while
 * SyncStateHolder reports a sync running. Token requests also depend on the app config
 * repository's isFlagE flag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class PushSubscriptionManager extends BaseManager<AppRepositoryManager>
{

    /**
     * Supplies the handler and runnable for the delayed sync, and enqueueSyncWorker for the
     * immediate one.
     */
    private SyncWorkerScheduler syncWorkerManager;

    PushSubscriptionManager(AppRepositoryManager context, SyncWorkerScheduler syncWorkerScheduler)
    {
        super(context);

        this.syncWorkerManager = syncWorkerScheduler;
    }


    @Override
    public final void onRefresh()
    {
        this.refresh();
    }

    Boolean subscribeToken(final String token) throws Exception
    {
        // Builds one SimpleMetaObject carrying the token and the platform "android" as parameters;
        // the request is only queued here, not sent.
        SimpleMetaObject.Builder builder = new SimpleMetaObject.Builder();
        builder.name = "push";
        builder.subtype = "subscribe";
        builder.kind = MetaDefinitions.Kind.PUT;
        SimpleMetaObject request = builder.addParam("token", token).addParam("platform", "android").build();
        RequestCacheManager queue = RequestCacheManager.getInstance();
        List<MetaObject> items = new ArrayList<>();
        items.add(request);
        // enqueue takes a list, so the single request is wrapped in a one-element list.
        queue.enqueue(items);

        // While a sync is marked as running, nothing is scheduled and the request just stays in
        // the queue.
        SyncWorkerScheduler scheduler = this.syncWorkerManager;
        // sync right away once 500 operations are pending, otherwise debounce by 30 seconds
        if (!SyncStateHolder.getInstance().syncing)
        {
            if (RequestCacheManager.getInstance().pendingRequests.size() >= 500)
                scheduler.enqueueSyncWorker();
            else
            {
                // Removing the callback before posting makes each call restart the 30-second wait.
                // A burst of calls therefore leads to one sync, 30 seconds after the last of them.
                scheduler.handler.removeCallbacks(scheduler.syncRunnable);
                scheduler.handler.postDelayed(scheduler.syncRunnable, 30000L);
            }
        }
        // TRUE only means the request was queued; it says nothing about what the server does with
        // it.
        return Boolean.TRUE;
    }


    /**
     * Unsubscribes the current token when isFlagE is true and emits that result; otherwise it
     * emits just FALSE. The token comes from PushTokenOnSubscribe, and the unsubscribe runs on the
     * io scheduler.
     */
    public final Observable<Boolean> loadPushSettings()
    {
        return AppRepositoryManager.getInstance(this.context)
                .appConfigRepository
                .isFlagE() ?
                Observable.create(new PushTokenOnSubscribe())
                        .observeOn(Schedulers.io())
                        .flatMap(new SingleTokenUnsubscribeMapper(this)) : Observable.just(Boolean.FALSE);
    }

    /**
     * Follows the same path as subscribeToken, but with subtype "unsubscribe" and no platform
     * parameter.
     */
    Boolean unsubscribeToken(final String token) throws Exception
    {
        SimpleMetaObject.Builder builder = new SimpleMetaObject.Builder();
        builder.name = "push";
        builder.subtype = "unsubscribe";
        builder.kind = MetaDefinitions.Kind.PUT;
        SimpleMetaObject request = builder.addParam("token", token).build();
        RequestCacheManager queue = RequestCacheManager.getInstance();
        List<MetaObject> items = new ArrayList<>();
        items.add(request);
        queue.enqueue(items);

        SyncWorkerScheduler scheduler = this.syncWorkerManager;
        // sync right away once 500 operations are pending, otherwise debounce by 30 seconds
        if (!SyncStateHolder.getInstance().syncing)
        {
            if (RequestCacheManager.getInstance().pendingRequests.size() >= 500)
                scheduler.enqueueSyncWorker();
            else
            {
                scheduler.handler.removeCallbacks(scheduler.syncRunnable);
                scheduler.handler.postDelayed(scheduler.syncRunnable, 30000L);
            }
        }
        return Boolean.TRUE;
    }

    final Observable<Boolean> subscribeTopicsAsync(final List<String> topics)
    {
        // A null or empty topic list short-circuits to true without fetching a token or queuing
        // anything.
        if (topics == null || topics.size() == 0)
            return Observable.just(true);
        else
            return Observable.create(new PushTokenOnSubscribe())
                    .observeOn(Schedulers.io())
                    .flatMap(new SubscribeTopicsMapper(this, topics));
    }

    /**
     * Builds one request per topic, each with an oid list holding just that topic: topics [a, b]
     * give two PUT requests, one with oid [a] and one with oid [b].
     */
    Boolean subscribeTopicsWithToken(final List<String> topics, final String token) throws Exception
    {
        List items = new ArrayList<>();
        List<String> oids;
        MetaObject metaObject;
        {
            for (String topic : topics)
            {
                oids = new ArrayList<>();
                oids.add(topic);

                MetaObject.Builder builder = new MetaObject.Builder();
                builder.name = "push";
                builder.subtype = "subscribe";
                builder.kind = MetaDefinitions.Kind.PUT;
                builder.addField("token", token, false);
                builder.addField("platform", "android", false);
                metaObject = builder.addField("oid", oids, true).build();

                items.add(metaObject);
            }
        }

        // All requests go in with one enqueue, so the 500 threshold is checked once, after every
        // topic has been added. An empty list still reaches the scheduling step.
        RequestCacheManager.getInstance().enqueue(items);

        SyncWorkerScheduler scheduler = this.syncWorkerManager;
        // sync right away once 500 operations are pending, otherwise debounce by 30 seconds
        if (!SyncStateHolder.getInstance().syncing)
        {
            if (RequestCacheManager.getInstance().pendingRequests.size() >= 500)
                scheduler.enqueueSyncWorker();
            else
            {
                scheduler.handler.removeCallbacks(scheduler.syncRunnable);
                scheduler.handler.postDelayed(scheduler.syncRunnable, 30000L);
            }
        }
        return true;
    }

    final Observable<Boolean> unsubscribeTopicsAsync(final List<String> topics)
    {
        // Mirrors subscribeTopicsAsync, but ends in unsubscribeTopicsWithToken.
        if (topics == null || topics.size() == 0)
            return Observable.just(true);
        else
            return Observable.create(new PushTokenOnSubscribe())
                    .observeOn(Schedulers.io())
                    .flatMap(new UnsubscribeTopicsMapper(this, topics));
    }

    /**
     * Uses the same per-topic batching as subscribeTopicsWithToken, without the platform field.
     */
    Boolean unsubscribeTopicsWithToken(final List<String> topics, final String token) throws Exception
    {
        List items = new ArrayList<>();
        List<String> oids;
        MetaObject metaObject;
        {
            for (String topic : topics)
            {
                oids = new ArrayList<>();
                oids.add(topic);

                MetaObject.Builder builder = new MetaObject.Builder();
                builder.name = "push";
                builder.subtype = "unsubscribe";
                builder.kind = MetaDefinitions.Kind.PUT;
                builder.addField("token", token, false);
                metaObject = builder.addField("oid", oids, true).build();

                items.add(metaObject);
            }
        }

        RequestCacheManager.getInstance().enqueue(items);

        SyncWorkerScheduler scheduler = this.syncWorkerManager;
        // sync right away once 500 operations are pending, otherwise debounce by 30 seconds
        if (!SyncStateHolder.getInstance().syncing)
        {
            if (RequestCacheManager.getInstance().pendingRequests.size() >= 500)
                scheduler.enqueueSyncWorker();
            else
            {
                scheduler.handler.removeCallbacks(scheduler.syncRunnable);
                scheduler.handler.postDelayed(scheduler.syncRunnable, 30000L);
            }
        }
        return true;
    }


    /**
     * Emits FALSE and queues nothing when isFlagE is false or the token is null or empty.
     * Otherwise the subscribe waits in a Callable and runs when the returned Observable is
     * subscribed. The method is static, so TokenCheckFunction calls it with an explicit manager.
     */
    static Observable subscribeTokenIfEnabled(final PushSubscriptionManager subscriptionManager, final String token)
    {
        return AppRepositoryManager.getInstance(subscriptionManager.context)
                .appConfigRepository
                .isFlagE()
                && !(token == null || "".equals(token)) ?
                Observable.fromCallable(new SubscribeTokenCallable(subscriptionManager, token))
                : Observable.just(Boolean.FALSE);
    }
}
