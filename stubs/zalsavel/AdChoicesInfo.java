// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): AdChoicesInfo.
package zalsavel;

import android.os.IInterface;

/**
 * The ad choices (attribution) info of a native ad. Carried across a binder; no calls are made on it here.
 */
public interface AdChoicesInfo extends IInterface {
}
