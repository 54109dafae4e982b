// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): ClickableView.
package zalsavel;

import android.view.View;

import com.google.android.gms.ads.internal.overlay.zzd;

/**
 * An ad's web view as seen by the message handlers: its view and the overlays it has open.
 */
public interface ClickableView {
    View getView();

    zzd getOverlay();

    zzd getSecondaryOverlay();
}
