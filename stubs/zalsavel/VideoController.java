// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): VideoController.
package zalsavel;

import android.os.IInterface;

/**
 * The video controller of a native ad. Carried across a binder; no calls are made on it here.
 */
public interface VideoController extends IInterface {
}
