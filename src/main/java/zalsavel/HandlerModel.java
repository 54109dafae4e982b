/*
 * Model carrying a non-null ViewerAdsSource, from which ReadingBreakWidget fetches a native ad
 * when binding.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class HandlerModel extends Model {
    public HandlerModel(ViewerAdsSource handler) {
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        
        this.handler = handler;
    }

    public final ViewerAdsSource handler;

}
