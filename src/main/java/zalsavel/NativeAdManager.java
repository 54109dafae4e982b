/*
 * Keeps one native ad entry obtained from a NativeAdHandler and replaces it on demand. getAd marks
 * a new ad as needed when nothing is cached or the cached entry is empty, unbinds an empty entry,
 * and calls loadNewAd. loadNewAd asks the handler unless a request is already running. A listener
 * then stores a delivered ad and prefetches, or retries when nothing arrived. cachedAd and
 * needsNewAd are shared between these synchronous calls and the listener callback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdManager {
    public final NativeAdHandler handler;
    /**
     * Filled either by the synchronous return of requestAd or by the listener; a null result never
     * clears it.
     */
    NativeAdEntry cachedAd;
    /**
     * Set while no usable ad is held; cleared only when a non-null ad arrives or when a present
     * entry is not yet bound.
     */
    boolean needsNewAd;
    final LLogger logger;

    public NativeAdManager(NativeAdHandler handler) {
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.handler = handler;
        LLogger tag = LLogger.getLocalLogger().tag("NativeAdManager").on();
        Intrinsics.checkExpressionValueIsNotNull(tag, "LLogger.getLocalLogger()\u2026g(\"NativeAdManager\").on()");
        this.logger = tag;
    }

    /**
     * May return null, or the old empty entry, when the request answers only through the listener
     * and nothing replaced cachedAd yet.
     */
    public final NativeAdEntry getAd() {
        if (this.cachedAd != null) {
            NativeAdEntry nativeAdEntry = this.cachedAd;
            if (nativeAdEntry == null) {
                Intrinsics.throwNpe();
            }
            if (nativeAdEntry.isEmpty()) {
                this.needsNewAd = true;
            }
        } else {
            this.needsNewAd = true;
        }
        if (this.cachedAd != null) {
            NativeAdEntry nativeAdEntry2 = this.cachedAd;
            if (nativeAdEntry2 == null) {
                Intrinsics.throwNpe();
            }
            // An empty entry is unbound before a new request is made, but it stays in cachedAd
            // until a replacement arrives.
            if (nativeAdEntry2.isEmpty()) {
                NativeAdEntry nativeAdEntry3 = this.cachedAd;
                if (nativeAdEntry3 != null) {
                    nativeAdEntry3.unbind();
                }
            }
        }
        if (this.needsNewAd) {
            this.logger.d("No NativeAdEntry associated with the AdPhoto, requesting a new one...", new Object[0]);
            loadNewAd();
            if (this.cachedAd == null) {
                this.needsNewAd = true;
            } else {
                NativeAdEntry nativeAdEntry4 = this.cachedAd;
                if (nativeAdEntry4 == null) {
                    Intrinsics.throwNpe();
                }
                // An entry that is already bound leaves needsNewAd set, so the next getAd call
                // requests again.
                if (!nativeAdEntry4.isBound()) {
                    this.needsNewAd = false;
                }
            }
        }
        return this.cachedAd;
    }

    final void loadNewAd() {
        // Skipping while a request is running avoids overlapping requests; it also stops the
        // listener's retry chain when another request is running.
        if (this.handler.isRequesting()) {
            return;
        }
        this.logger.i("call loadNewAd", new Object[0]);
        NativeAdEntry requestAd = this.handler.requestAd(true, new AdRequestListener() {

            @Override
            public final void onAdEvent(NativeAdEntry nativeAd) {
                NativeAdManager nativeAdManager = NativeAdManager.this;
                // A null delivery keeps needsNewAd true and calls loadNewAd again at once; a
                // non-null one is cached and followed by a prefetch.
                nativeAdManager.needsNewAd = nativeAd == null;
                if (!nativeAdManager.needsNewAd) {
                    nativeAdManager.logger.d("onRequestDone: New NativeAd retrieved. Reading Break", new Object[0]);
                    nativeAdManager.cachedAd = nativeAd;
                    // The prefetch is issued only when the handler has no request in progress.
                    if (nativeAdManager.handler.isRequesting()) {
                        return;
                    }
                    nativeAdManager.logger.i("call prefetchAdReadingBreakNative", new Object[0]);
                    nativeAdManager.handler.prefetchAd();
                    return;
                }
                nativeAdManager.logger.d("onRequestDone: No new NativeAd retrieved. Try to request again... Reading Break", new Object[0]);
                nativeAdManager.loadNewAd();
            }
        });
        if (requestAd != null) {
            this.cachedAd = requestAd;
        }
    }
}
