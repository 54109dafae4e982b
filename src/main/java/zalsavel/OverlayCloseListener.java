/*
 * Handles a message by closing the view's overlay, trying the primary overlay first, then the
 * secondary one, and logging an error if neither exists.
 */
package zalsavel;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.ads.internal.overlay.zzd;

import java.util.Map;

public final class OverlayCloseListener implements zzu {
    @Override
    public final void zza(Object webView, Map params) {
        // The argument is cast to ClickableView, so any other type throws ClassCastException.
        zzd overlay = ((ClickableView) webView).getOverlay();

        if (overlay != null) {
            overlay.close();
        } else {
            zzd secondaryOverlay = ((ClickableView) webView).getSecondaryOverlay();
            if (secondaryOverlay != null) {
                secondaryOverlay.close();
            } else {
                ErrorLog.log("A GMSG tried to close something that wasn't an overlay.");
            }
        }
    }
}
