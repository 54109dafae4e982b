package zalsavel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The queue of server operations (meta objects) that SyncWorker sends, kept in a file so that they
 * outlive the process. PushSubscriptionManager adds to it, SyncWorker takes from it one at a time:
 * next() moves the oldest operation to the executing slot (stored under EXECUTING_KEY), and
 * onSuccess or onFailure clears that slot once the server has answered. An operation still in the
 * slot when the process dies is sent again first on the next run.
 */
public final class RequestCacheManager {
    static final String EXECUTING_KEY = "mrma-executing-request-cache-manager";
    private static final String STORE_FILE = "mrma-request-cache-manager";
    private static final Logger LOG = Logger.builder().tag("RequestCacheManager").build();

    private static volatile RequestCacheManager instance;

    /**
     * Waiting operations, oldest first. Every read or change of the queue holds this list's lock.
     */
    public final List<MetaObject> pendingRequests = new ArrayList<>();

    /**
     * True once the stored queue has been read into pendingRequests.
     */
    public volatile boolean loaded;

    /**
     * The background read of the stored queue that init starts.
     */
    public LoadTask currentRequest;

    private final boolean discardStored;
    private final File storeFile;
    private MetaObject executing;

    private RequestCacheManager(boolean discardStored) {
        this.discardStored = discardStored;
        this.storeFile = new File(Injector.instance.getContext().getFilesDir(), STORE_FILE);
    }

    /**
     * Makes the process's manager and starts reading the stored queue in the background. With
     * discardStored the stored queue is dropped instead: the app passes it while the favorites'
     * push subscriptions are not yet migrated, since the migration queues them all again.
     */
    public static synchronized void init(boolean discardStored) {
        if (instance == null) {
            RequestCacheManager manager = new RequestCacheManager(discardStored);
            manager.currentRequest = new LoadTask(manager);
            instance = manager;
            new Thread(manager.currentRequest, "RequestCacheManager - load").start();
        }
    }

    /**
     * Null until init has run.
     */
    public static RequestCacheManager getInstance() {
        return instance;
    }

    /**
     * Reads the stored queue in front of the operations queued meanwhile. The caller holds the
     * pendingRequests lock.
     */
    public final void load() {
        if (discardStored) {
            storeFile.delete();
        } else if (storeFile.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(storeFile))) {
                @SuppressWarnings("unchecked")
                List<MetaObject> stored = (List<MetaObject>) in.readObject();
                MetaObject storedExecuting = (MetaObject) in.readObject();
                pendingRequests.addAll(0, stored);
                if (executing == null) {
                    executing = storedExecuting;
                }
            } catch (Exception e) {
                LOG.error(e, "Stored requests cannot be read; they are dropped");
            }
        }
        loaded = true;
    }

    /**
     * Appends the operations. One with the same key as the last waiting operation is merged into
     * it instead (MetaObject.mergeFrom), so a burst of topic subscriptions for one token goes out
     * as one request carrying all the topics.
     */
    public final void enqueue(List<MetaObject> items) {
        synchronized (pendingRequests) {
            if (!loaded) {
                if (currentRequest != null && !currentRequest.isDone()) {
                    currentRequest.cancel();
                }
                load();
            }
            for (MetaObject item : items) {
                MetaObject last = pendingRequests.isEmpty() ? null : pendingRequests.get(pendingRequests.size() - 1);
                if (last != null && last.buildKey().equals(item.buildKey())) {
                    last.mergeFrom(item);
                } else {
                    pendingRequests.add(item);
                }
            }
            save();
        }
    }

    /**
     * The operation to send now: the one left in the executing slot, else the oldest waiting one,
     * which moves to that slot. Null when there is none.
     */
    public final MetaObject next() {
        synchronized (pendingRequests) {
            if (executing == null) {
                if (pendingRequests.isEmpty()) {
                    return null;
                }
                executing = pendingRequests.remove(0);
                save();
            }
            return executing;
        }
    }

    /**
     * The server took the executing operation.
     */
    public final void onSuccess() {
        synchronized (pendingRequests) {
            executing = null;
            save();
        }
    }

    /**
     * The server refused the executing operation; it is dropped, since sending it again would get
     * the same answer.
     */
    public final void onFailure() {
        synchronized (pendingRequests) {
            if (executing != null) {
                LOG.error("Request refused by the server: %s", executing.buildKey());
            }
            executing = null;
            save();
        }
    }

    /**
     * The operation stored under key: EXECUTING_KEY names the executing slot, any other key the
     * waiting operation whose buildKey it is. Null when there is none.
     */
    public final MetaObject lookup(String key) {
        synchronized (pendingRequests) {
            if (EXECUTING_KEY.equals(key)) {
                return executing;
            }
            for (MetaObject request : pendingRequests) {
                if (request.buildKey().equals(key)) {
                    return request;
                }
            }
            return null;
        }
    }

    /**
     * Takes the operation out of the executing slot or the queue; null does nothing.
     */
    public final void remove(MetaObject request) {
        if (request == null) {
            return;
        }
        synchronized (pendingRequests) {
            if (request == executing) {
                executing = null;
            } else {
                pendingRequests.remove(request);
            }
            save();
        }
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storeFile))) {
            out.writeObject(new ArrayList<>(pendingRequests));
            out.writeObject(executing);
        } catch (Exception e) {
            LOG.error(e, "Requests cannot be stored");
        }
    }

    /**
     * Reads the stored queue once, unless cancelled first or the queue was read meanwhile.
     */
    public static final class LoadTask implements Runnable {
        private final RequestCacheManager manager;
        private volatile boolean cancelled;
        private volatile boolean done;

        LoadTask(RequestCacheManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            synchronized (manager.pendingRequests) {
                if (!cancelled && !manager.loaded) {
                    manager.load();
                }
            }
            done = true;
        }

        public boolean isDone() {
            return done;
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
