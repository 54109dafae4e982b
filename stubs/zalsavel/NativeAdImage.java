// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): NativeAdImage.
package zalsavel;

import android.os.IInterface;

/**
 * An image of a native ad (icon or logo). Carried across a binder; no calls are made on it here.
 */
public interface NativeAdImage extends IInterface {
}
