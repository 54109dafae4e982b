package zalsavel;

/**
 * Told the native ad a requested load brought, or null when none came.
 */
public interface AdRequestListener {
    void onAdEvent(NativeAdEntry nativeAd);
}
