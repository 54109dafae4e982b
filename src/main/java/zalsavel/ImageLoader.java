/*
 * Fetches bitmaps through a Volley queue and hands them to listeners on the main thread, merging
 * concurrent requests for the same URL and size. loadImage derives a cache key, answers at once
 * from BitmapCache if possible, and otherwise adds the caller's ImageContainer to a PendingBatch
 * in inFlightRequests. It starts a network request only for the first container of each key. When
 * Volley answers, the batch moves to readyResponses, and one posted runnable delivers every ready
 * batch together, then resets. ImageContainer.cancelRequest detaches a caller from whichever map
 * holds its batch. All this state lives in plain HashMaps, which is why loadImage refuses calls
 * from other threads.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class ImageLoader {
    /**
     * Posts batch delivery onto the main looper, so listeners run on the same thread that calls
     * loadImage.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a delivery pass is scheduled; enqueueResponse checks it to avoid posting
     * a second runnable.
     */
    private Runnable batchRunnable;
    /**
     * Batches whose network request has not yet answered, keyed by the cache key; package-visible
     * so the response listeners and ImageContainer can reach it.
     */
    HashMap<String, PendingBatch> inFlightRequests = new HashMap<>();
    private HashMap<String, PendingBatch> readyResponses = new HashMap<>();
    /**
     * Delay passed to postDelayed; responses that finish before the runnable fires join the same
     * delivery pass.
     */
    private int batchDelayMillis;
    private BitmapCache cache;
    private RequestQueue requestQueue;

    public ImageLoader(RequestQueue requestQueue, BitmapCache bitmapCache) {
        this.requestQueue = requestQueue;
        this.cache = bitmapCache;
    }

    /**
     * Every container waiting on one network request for a single cache key, plus the outcome:
     * after the response, exactly one of error or bitmap is set.
     */
    final class PendingBatch {
        final Request<?> request;
        final LinkedList<ImageContainer> containers = new LinkedList<>();
        VolleyError error;
        Bitmap bitmap;

        public PendingBatch(Request<?> networkRequest, ImageContainer imageContainer) {
            this.request = networkRequest;
            this.containers.add(imageContainer);
        }
    }

    /**
     * Handle returned to a caller. bitmap is filled on delivery. A null listener marks a container
     * that was answered from cache and has no pending work.
     */
    public final class ImageContainer {
        public Bitmap bitmap;
        public final String requestUrl;
        private final String cacheKey;
        final ImageListener listener;

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener imageListener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = imageListener;
        }

        /**
         * Removes this container from its batch. When it was the last one, the network request is
         * cancelled and the batch is dropped, so other callers sharing the key are unaffected. The
         * in-flight map is checked first; a batch that has already answered but not yet been
         * delivered is found in readyResponses instead, and removing the container there keeps the
         * next delivery pass from calling this listener.
         */
        public final void cancelRequest() {
            if (this.listener == null) {
                return;
            }
            PendingBatch pendingBatch = (PendingBatch) ImageLoader.this.inFlightRequests.get(this.cacheKey);
            if (pendingBatch != null) {
                pendingBatch.containers.remove(this);
                boolean cancelled = false;
                if (pendingBatch.containers.size() == 0) {
                    pendingBatch.request.cancel();
                    cancelled = true;
                }
                if (cancelled) {
                    ImageLoader.this.inFlightRequests.remove(this.cacheKey);
                    return;
                }
                return;
            }
            PendingBatch readyBatch = (PendingBatch) ImageLoader.this.readyResponses.get(this.cacheKey);
            if (readyBatch != null) {
                readyBatch.containers.remove(this);
                if (readyBatch.containers.size() == 0) {
                    readyBatch.request.cancel();
                }
                if (readyBatch.containers.size() == 0) {
                    ImageLoader.this.readyResponses.remove(this.cacheKey);
                }
            }
        }
    }

    public interface BitmapCache {
        Bitmap getBitmap(String cacheKey);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onImageLoaded(ImageContainer imageContainer, boolean isImmediate);
    }

    /**
     * Must run on the main thread. A cache hit is delivered synchronously with isImmediate true.
     * On a miss, the listener is also called synchronously with a null bitmap, so the caller can
     * show a placeholder, and the real result arrives later with isImmediate false.
     */
    public final ImageContainer loadImage(String requestUrl, final ImageListener imageListener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
        // The key folds in size and scale type, so one URL requested at two sizes gives two
        // separate entries. Example: maxWidth 100, maxHeight 50, scale ordinal 3 and URL u give
        // "#W100#H50#S3" followed by u. The capacity is only an initial size hint.
        StringBuilder stringBuilder = new StringBuilder(requestUrl.length() + 12);
        stringBuilder.append("#W");
        stringBuilder.append(maxWidth);
        stringBuilder.append("#H");
        stringBuilder.append(maxHeight);
        stringBuilder.append("#S");
        stringBuilder.append(scaleType.ordinal());
        stringBuilder.append(requestUrl);
        final String cacheKey = stringBuilder.toString();
        Bitmap bitmap = this.cache.getBitmap(cacheKey);
        ImageContainer imageContainer;
        if (bitmap != null) {
            // Cache-hit containers get no cache key and no listener, so cancelRequest on them
            // returns immediately.
            imageContainer = new ImageContainer(bitmap, requestUrl, null, null);
            imageListener.onImageLoaded(imageContainer, true);
        } else {
            imageContainer = new ImageContainer(null, requestUrl, cacheKey, imageListener);
            imageListener.onImageLoaded(imageContainer, true);
            PendingBatch pendingBatch = this.inFlightRequests.get(cacheKey);
            // Another request for the same key is already running, so this caller joins its batch
            // instead of issuing a second network request.
            if (pendingBatch != null) {
                pendingBatch.containers.add(imageContainer);
            } else {
                // Decodes with RGB_565, which uses two bytes per pixel and drops alpha, and scales
                // to the given bounds.
                ImageRequest imageRequest = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
                    @Override
                    public final void onResponse(Bitmap bitmap) {
                        // Removing the batch first means a null result signals that every
                        // container was cancelled, and the response is then discarded.
                        PendingBatch pendingBatch = ImageLoader.this.inFlightRequests.remove(cacheKey);
                        if (pendingBatch != null) {
                            pendingBatch.bitmap = bitmap;
                            ImageLoader.this.enqueueResponse(cacheKey, pendingBatch);
                        }
                    }
                }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        PendingBatch pendingBatch = ImageLoader.this.inFlightRequests.remove(cacheKey);
                        if (pendingBatch != null) {
                            pendingBatch.error = error;
                            ImageLoader.this.enqueueResponse(cacheKey, pendingBatch);
                        }
                    }
                });
                this.requestQueue.add(imageRequest);
                // Registered under the key right after the request is queued, which the response
                // listeners rely on to find the batch.
                this.inFlightRequests.put(cacheKey, new PendingBatch(imageRequest, imageContainer));
            }
        }
        return imageContainer;
    }

    // Collects finished batches and delivers them all at once after the batch delay.
    void enqueueResponse(String cacheKey, PendingBatch pendingBatch) {
        // A later response for the same key overwrites the earlier entry before delivery.
        this.readyResponses.put(cacheKey, pendingBatch);
        if (this.batchRunnable == null) {
            this.batchRunnable = new Runnable() {
                @Override
                public final void run() {
                    // Containers with a null listener are skipped. A successful batch copies its
                    // bitmap into each container before notifying, while a failed batch passes its
                    // VolleyError to each listener's onErrorResponse.
                    for (PendingBatch pendingBatch : ImageLoader.this.readyResponses.values()) {
                        Iterator it = pendingBatch.containers.iterator();
                        while (it.hasNext()) {
                            ImageContainer imageContainer = (ImageContainer) it.next();
                            if (imageContainer.listener != null) {
                                if (pendingBatch.error == null) {
                                    imageContainer.bitmap = pendingBatch.bitmap;
                                    imageContainer.listener.onImageLoaded(imageContainer, false);
                                } else {
                                    imageContainer.listener.onErrorResponse(pendingBatch.error);
                                }
                            }
                        }
                    }
                    // Clearing the map and nulling the runnable together lets the next
                    // enqueueResponse schedule a fresh pass.
                    ImageLoader.this.readyResponses.clear();
                    ImageLoader.this.batchRunnable = null;
                }
            };
            this.handler.postDelayed(this.batchRunnable, (long) this.batchDelayMillis);
        }
    }
}
