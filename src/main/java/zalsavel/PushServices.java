package zalsavel;

/**
 * The process's push subscription manager and the sync scheduler it shares with the messaging
 * service. Their constructors are package-private, so code outside this package gets them here.
 */
public final class PushServices {
    private static SyncWorkerScheduler scheduler;
    private static PushSubscriptionManager subscriptionManager;

    private PushServices() {
    }

    public static synchronized SyncWorkerScheduler scheduler() {
        if (scheduler == null) {
            scheduler = new SyncWorkerScheduler();
        }
        return scheduler;
    }

    /**
     * Also opens the operation queue the manager writes to, as SyncWorker does when it runs first.
     */
    public static synchronized PushSubscriptionManager subscriptionManager() {
        if (subscriptionManager == null) {
            if (RequestCacheManager.getInstance() == null) {
                RequestCacheManager.init(!AppPreferences.getBoolean("migrate-favorite-push-notification-v2", false));
            }
            subscriptionManager = new PushSubscriptionManager(Injector.instance.repositoryManager(), scheduler());
        }
        return subscriptionManager;
    }
}
