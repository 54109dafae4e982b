/*
 * Holds one named cache store, opens it lazily, and tears it down when the reference count falls
 * to zero; it also relays the store's events to listeners on the main thread. open and close are
 * synchronized on the holder, so at most one store exists between closes. The volatile cache field
 * lets threads outside the lock see the current store or null. Neither method raises refCount;
 * close only lowers it.
 */
package zalsavel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class StoreHolder
{
    /**
     * close decrements this and tears the store down once it reaches zero or below.
     */
    final AtomicInteger refCount = new AtomicInteger(0);

    /**
     * Copy-on-write, so the main-thread dispatch loop can iterate while other threads add or
     * remove listeners.
     */
    private final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    private final CacheListener handler;
    private final CacheConfig config;
    private final String cacheName;
    volatile NotifyingCachedSource cache;


    public StoreHolder(String cacheName, CacheConfig config)
    {
        if (cacheName == null) {
            throw new NullPointerException();
        }
        this.cacheName = cacheName;
        if (config == null) {
            throw new NullPointerException();
        }
        this.config = config;

        // The handler receives this same list object, so listeners added later still get events.
        this.handler = new MainHandler(cacheName, listeners);
    }

    /**
     * Does nothing if a store is already open. A failure while building one leaves cache null,
     * because the field is assigned last.
     */
    synchronized void open() throws StorageException
    {
        // Create the store instance
        if (cache == null) {
            RemoteSource store = new RemoteSource(cacheName, config.sourceInfoStore, config.headerSource);
            // The store's folder is named by applying the configured file namer to the cache name.
            File storeDir = new File(config.cacheDir, config.fileNamer.nameFor(cacheName));
            NotifyingCachedSource newCache = new NotifyingCachedSource(store, new FileStorage(storeDir, config.diskUsage));
            // Set before the store is published to the volatile field, so any reader already sees
            // it wired to the main-thread handler.
            newCache.listener = handler;
            cache = newCache;
        }
    }

    synchronized void close()
    {
        // While other users remain, only the count drops.
        if (refCount.decrementAndGet() <= 0) {
            CachedSource ref = cache;
            // Stop the reader and release the storage while holding the source's lock
            synchronized (ref.lock) {
                try {
                    // The store is marked stopped and its reader interrupted before storage
                    // closes. A StorageException from close is swallowed, and cache is still
                    // cleared below.
                    ref.stopped = true;
                    if (ref.readerThread != null) {
                        ref.readerThread.interrupt();
                    }
                    ref.storage.close();
                } catch (StorageException e) {
                    // Suppress
                }
            }

            // Cleared so the next open builds a fresh store.
            cache = null;
        }
    }


    /**
     * postResult may run on any thread and packs its arguments into a Message. handleMessage then
     * calls every listener on the main looper.
     */
    static final class MainHandler extends Handler implements CacheListener
    {
        private final List<CacheListener> listeners;
        private final String name;

        public MainHandler(String name, List<CacheListener> listeners)
        {
            super(Looper.getMainLooper());
            this.name = name;
            this.listeners = listeners;
        }

        @Override
        public final void postResult(File resource, int operationType)
        {
            Message msg = obtainMessage();
            // arg1 carries the operation type and obj the file; handleMessage unpacks them the
            // same way.
            msg.arg1 = operationType;
            msg.obj = resource;
            sendMessage(msg);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            for (CacheListener listener : listeners) {
                listener.postResult((File) msg.obj, msg.arg1);
            }
        }
    }
}
