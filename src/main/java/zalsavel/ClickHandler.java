/*
 * Routes a click from a ClickableView to one of two mappers: mapper when it is set, and
 * unifiedMapper only when mapper is null. A mapper whose video is muted never gets handleClick;
 * the view goes to zzas.ˊ instead. After a handled click onAdClicked is reported, and a
 * RemoteException from a mapper is logged rather than thrown.
 */
package zalsavel;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.ads.internal.zzab;
import com.google.android.gms.ads.internal.zzas;

import java.util.Map;

/**
 * Forwards ad clicks to the native ad mapper
 *
 */
public final class ClickHandler implements zzu {
    private final NativeMapper mapper;
    private final zzab adInternals;
    private final NativeContentAdMapper unifiedMapper;

    public ClickHandler(NativeMapper mapper, zzab adInternals, NativeContentAdMapper unifiedMapper) {
        this.mapper = mapper;
        this.adInternals = adInternals;
        this.unifiedMapper = unifiedMapper;
    }

    @Override
    public final void zza(Object asyncObject, Map args) {
        // asyncObject must be a ClickableView, or this cast throws ClassCastException.
        final ClickableView clickableView = (ClickableView) asyncObject;
        View baseView = clickableView.getView();
        // With no view there is nothing to wrap, so the click is dropped.
        if (baseView == null) return;
        try {
            if (mapper != null) {
                if (!mapper.isVideoMuted()) {
                    mapper.handleClick(ViewWrapper.wrap(baseView));
                    adInternals.ˋ.onAdClicked();
                } else zzas.ˊ(clickableView);
            } else if (unifiedMapper != null) {
                if (!unifiedMapper.isVideoMuted()) {
                    unifiedMapper.handleClick(ViewWrapper.wrap(baseView));
                    adInternals.ˋ.onAdClicked();
                } else zzas.ˊ(clickableView);
            }
        } catch (RemoteException e) {
            ErrorLog.error("Unable to call handleClick on mapper", e);
        }
    }
}
